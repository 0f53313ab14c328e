/*
 * Full-screen content callback for the rewarded interstitial, attached by
 * RewardedInterstitialLoadCallback once the ad has loaded. When the ad is dismissed, it checks the
 * activity's photoPaths. If no slot is empty, it starts video creation. Otherwise it records the
 * first empty index in firstMissingIndex and shows a toast asking for all images.
 */
package app.effects;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {

    /**
     * The load callback that created this object; the activity is reached through it.
     */
    public final RewardedInterstitialLoadCallback owner;

    public InterstitialAdCallback(RewardedInterstitialLoadCallback s) {
        owner = s;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when the ad dismissed its full screen content.
        Log.d(owner.activity.logTag, "onAdDismissedFullScreenContent");
        try {

            // A slot matching "" marks the selection incomplete. For example, paths ["a", "", ""]
            // set firstMissingIndex to 1 when it is still null, and clear allSelected.
            Boolean allSelected = true;
            for (int i = 0; i < owner.activity.photoPaths.size(); i++) {
                if (owner.activity.photoPaths.get(i) == "") {
                    // firstMissingIndex is set only while it is null, so an index recorded by an
                    // earlier check is kept.
                    if (owner.activity.firstMissingIndex == null) {
                        owner.activity.firstMissingIndex = i;
                    }

                    allSelected = false;
                }
            }

            if (allSelected) {
                // An exception from startVideoCreation is printed and not rethrown, so it never
                // leaves the ad callback.
                try {
                    owner.activity.startVideoCreation();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            } else {
                Toast.makeText(owner.activity.getApplicationContext(), "Please Select All Image First!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad showed the full screen content.
        Log.d(owner.activity.logTag, "onAdShowedFullScreenContent");
    }
}
