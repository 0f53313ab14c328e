/*
 * Callback that receives the AlbumIndex chosen by a selection.
 */
package app.collage.ui;

public interface OnSelectListener {
    void onSelected(AlbumIndex index);
}
