/*
 * Click handler that clears the activity's static isSingleImage flag, dismisses its
 * watermarkDialog and shows its bannerLayout; watermarkDialog must already exist when the click
 * arrives.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class DismissClickListener implements View.OnClickListener {

    public final MagicStatusMakerMVActivity activity;

    public DismissClickListener(MagicStatusMakerMVActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        MagicStatusMakerMVActivity.isSingleImage = false;
        activity.watermarkDialog.dismiss();
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
