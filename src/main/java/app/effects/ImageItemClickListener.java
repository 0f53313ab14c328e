/*
 * Item click callback that only calls notifyDataSetChanged on the activity's photoAdapter, so
 * every visible row is bound again from current data.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;

public class ImageItemClickListener implements OnItemClickListener {
    public final MagicStatusSelectPhotosActivity activity;

    public ImageItemClickListener(MagicStatusSelectPhotosActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Object viewModel) {
        activity.photoAdapter.notifyDataSetChanged();
    }
}
