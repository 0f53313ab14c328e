/*
 * Clears every gallery item chosen on the select-photos screen when clicked, by removing them one
 * index at a time through app.removeGalleryItem. It then sets the visible total back to zero.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;

public class ClearSelectionClickListener implements View.OnClickListener {
    public final MagicStatusSelectPhotosActivity activity;

    public ClearSelectionClickListener(MagicStatusSelectPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        {
            // Removes from the last index down, so each removal leaves the lower indices
            // unchanged; with 3 items it removes index 2, then 1, then 0.
            for (int i = activity.app.galleryItems.size()-1; i >= 0; i--) {
                activity.app.removeGalleryItem(i);
            }
            activity.totalText.setText("0");
        }
    }
}
