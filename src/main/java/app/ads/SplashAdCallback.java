/*
 * Reacts to the full-screen splash ad's lifecycle for one SplashActivity. Showing the ad sets the
 * shared static SplashActivity.adShowing flag. Dismissal or a failure to show opens MainFraTemp
 * and finishes the splash screen. Dismissal also clears the activity's appOpenAd and adShowing,
 * and the two exit paths set the static mainStarted flag to opposite values: false after
 * dismissal, true after a failure.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.SplashActivity;

public class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        activity.appOpenAd = null;
        SplashActivity.adShowing = false;
        Log.d("FirebaseRemoteConfigLog", "onAdDismissedFullScreenContent.");
        SplashActivity.mainStarted = false;

        activity.startActivity(new Intent(activity, MainFraTemp.class));
        activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("FirebaseRemoteConfigLog", "onAdShowedFullScreenContent.");
        SplashActivity.adShowing = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("FirebaseRemoteConfigLog", "onAdFailedToShowFullScreenContent.");
        SplashActivity.mainStarted = true;

        activity.startActivity(new Intent(activity, MainFraTemp.class));
        activity.finish();
    }
}
