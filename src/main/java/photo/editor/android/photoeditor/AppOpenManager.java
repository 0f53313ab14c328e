package photo.editor.android.photoeditor;

import android.util.Log;

import d.f.a.c.a.e_2;
import d.f.a.c.a.n_2;
import d.f.a.c.a.v.a;

import app.ads.AdManager;

/**
 * Loads an app-open ad (unit id AdManager.admobAppOpenId). Made once by MyApplication;
 * MainFraTemp calls fetchAd once the id is known.
 */
public class AppOpenManager {
    public static MyApplication app;
    public static a appOpenAd = null;

    public AppOpenManager(MyApplication application) {
        app = application;
    }

    /**
     * Requests an ad unless one is already held. The ad is kept in appOpenAd when it loads.
     */
    public static void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        a.a_2 loadCallback = new a.a_2() {
            @Override
            public void a(a ad) {
                Log.d("FirebaseRemoteConfigLog", "AppOpenManager ad loaded");
                appOpenAd = ad;
            }

            @Override
            public void a(n_2 loadAdError) {
                Log.d("FirebaseRemoteConfigLog", "AppOpenManager failed to load: " + loadAdError);
            }
        };
        a.a(app, AdManager.admobAppOpenId, new e_2(new e_2.a()), 1, loadCallback);
    }
}
