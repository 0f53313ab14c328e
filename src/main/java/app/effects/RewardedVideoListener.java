/*
 * Listener for the older rewarded video ad API. Most events are only logged under the "RewardAds"
 * tag. onRewarded sets activity.adShown, and onRewardedVideoAdClosed acts only when that flag is
 * set. It then checks photoPaths and either starts video creation, or records the first empty slot
 * and asks the user to select all images. If the ad closes before a reward has been granted,
 * nothing happens beyond the log line.
 */
package app.effects;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class RewardedVideoListener implements RewardedVideoAdListener {
    public final MagicStatusMakerMVActivity activity;

    public RewardedVideoListener(MagicStatusMakerMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("RewardAds", "onRewardedVideoStarted: ");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("RewardAds", "onRewardedVideoAdLeftApplication: ");
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.d("RewardAds", "onRewarded: ");
        activity.adShown = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d("RewardAds", "onRewardedVideoAdFailedToLoad: ");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("RewardAds", "onRewardedVideoAdClosed: ");
        // This gate means video creation follows only a granted reward.
        if (activity.adShown) {
            try {
                Boolean allSelected = true;
                // A "" entry marks a missing photo. For example, ["a", "b"] starts video creation,
                // while ["a", ""] sets firstMissingIndex to 1 if it is unset and shows the toast.
                for (int i = 0; i < activity.photoPaths.size(); i++) {
                    if (activity.photoPaths.get(i) == "") {
                        if (activity.firstMissingIndex == null) {
                            activity.firstMissingIndex = i;
                        }

                        allSelected = false;
                    }
                }

                if (allSelected) {
                    try {
                        activity.startVideoCreation();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Select All Image First!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("RewardAds", "onRewardedVideoAdOpened: ");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("RewardAds", "onRewardedVideoAdLoaded: ");

    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("RewardAds", "onRewardedVideoCompleted: ");
    }
}
