/*
 * Item click callback that sets the activity's total counter to the number of gallery items the
 * app object currently holds.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;

public class CountTextUpdater implements OnItemClickListener {
    public final MagicStatusSelectPhotosActivity activity;

    public CountTextUpdater(MagicStatusSelectPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Object viewModel) {
        activity.totalText.setText(String.valueOf(activity.app.galleryItems.size()));
    }
}
