/*
 * Item click callback for the select-photos screen. When at least one gallery item is chosen and
 * the screen was not opened from preview, it updates the total counter and binds chosenAdapter
 * again.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;
import photo.editor.android.photoeditor.MyApplication;

public class NextButtonListener implements OnItemClickListener {
    public final MagicStatusSelectPhotosActivity activity;
    public MyApplication app;
    public NextButtonListener(MagicStatusSelectPhotosActivity activity) {
        this.activity = activity;
        app = MyApplication.instance;
    }

    @Override
    public void onItemClick(View v, Object viewModel) {
        // An empty selection, or a set isFromPreview flag, leaves the screen unchanged.
        if (activity.app.galleryItems.size() > 0 && !MagicStatusSelectPhotosActivity.isFromPreview) {
            activity.totalText.setText(String.valueOf(app.galleryItems.size()));
            activity.chosenAdapter.notifyDataSetChanged();
        }
    }
}
