package app.ads;

import android.content.Intent;
import android.util.Log;

import d.f.a.c.a.a;
import d.f.a.c.a.l_2;

import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.SplashActivity;

/**
 * Sends the splash screen on to MainFraTemp once the full-screen ad is dismissed or fails to show,
 * then finishes the splash activity so back does not return to it.
 */
public class SplashAdCallback extends l_2 {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        activity.appOpenAd = null;
        SplashActivity.adShowing = false;
        Log.d("FirebaseRemoteConfigLog", "onAdDismissedFullScreenContent.");
        // On dismissal mainStarted ends false.
        SplashActivity.mainStarted = false;

        activity.startActivity(new Intent(activity, MainFraTemp.class));
        activity.finish();
    }

    @Override
    public void b() {
        // Called when fullscreen content is shown.
        Log.d("FirebaseRemoteConfigLog", "onAdShowedFullScreenContent.");
        SplashActivity.adShowing = true;
    }

    @Override
    public void a(a adError) {
        // Called when fullscreen content failed to show.
        Log.d("FirebaseRemoteConfigLog", "onAdFailedToShowFullScreenContent.");
        // Unlike the dismiss path, this path sets mainStarted to true before opening the main
        // screen.
        SplashActivity.mainStarted = true;

        activity.startActivity(new Intent(activity, MainFraTemp.class));
        activity.finish();
    }
}
