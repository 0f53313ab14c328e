/*
 * Empty class; ItemViewHolder's constructor takes one as an argument and ignores it.
 */
package app.collage.ui;

public class ViewHolderMarker {

}
