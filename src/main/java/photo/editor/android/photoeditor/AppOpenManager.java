package photo.editor.android.photoeditor;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;

/**
 * Loads an app-open ad (unit id AdManager.admobAppOpenId). Made once by MyApplication;
 * MainFraTemp calls fetchAd once the id is known.
 */
public class AppOpenManager {
    public static MyApplication app;
    public static AppOpenAd appOpenAd = null;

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
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Log.d("FirebaseRemoteConfigLog", "AppOpenManager ad loaded");
                appOpenAd = ad;
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("FirebaseRemoteConfigLog", "AppOpenManager failed to load: " + loadAdError);
            }
        };
        AppOpenAd.load(app, AdManager.admobAppOpenId, new AdRequest(new AdRequest.Builder()), 1, loadCallback);
    }
}
