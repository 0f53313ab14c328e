/*
 * Handles the result of loading the app-open ad for a SplashActivity. A loaded ad is stored in
 * activity.appOpenAd to be shown later. A failed load cancels everything pending on the activity's
 * handler, sets mainStarted to true, and after a five-second delay opens MainFraTemp and finishes
 * the splash screen.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.SplashActivity;

public class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        Log.d("FirebaseRemoteConfigLog", "isAdAvailable load");
        activity.appOpenAd = appOpenAd;
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("FirebaseRemoteConfigLog", "error in loading");
        if (activity.handler != null) {
            Log.d("FirebaseRemoteConfigLog", "error in loading nd remove first handler");
            // Passing null removes every callback and message queued on that handler, so nothing
            // scheduled earlier can run alongside this failure path.
            activity.handler.removeCallbacksAndMessages(null);
        }

        SplashActivity.mainStarted = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MainFraTemp.class));
                activity.finish();
            }
        }, 5000);
    }
}
