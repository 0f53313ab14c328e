/*
 * On click, sets the static MagicStatusMakerMVActivity.isSingleImage flag, closes the watermark
 * dialog and shows the banner layout. InterstitialDismissListener reads that flag later and goes
 * straight to video creation when it is set.
 */
package app.effects;

import android.view.View;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class DialogOkClickListener implements View.OnClickListener {
    public final MagicStatusMakerMVActivity activity;

    public DialogOkClickListener(MagicStatusMakerMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MagicStatusMakerMVActivity.isSingleImage = true;
        activity.watermarkDialog.dismiss();
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }
}
