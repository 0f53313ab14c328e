/*
 * Splash screen that fetches remote config, copies the ad unit ids it holds into AdManager, and
 * decides when to hand off to MainFraTemp. After 1 s it fetches and activates Firebase Remote
 * Config on the main thread. On success it preloads interstitials and, if an app-open id is set
 * and no ad is held yet, starts an app-open ad load with SplashAdLoadCallback. At 5 s
 * showAdIfAvailable either shows the held ad with SplashAdCallback or sets mainStarted and starts
 * MainFraTemp. Only the 5 s callback goes through the handler field, which onDestroy clears.
 */
package photo.editor.android.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.ads.SplashAdCallback;
import app.ads.SplashAdLoadCallback;

public class SplashActivity extends BaseActivity {

    /**
     * Set to true just before the no-ad hand-off to MainFraTemp, which reads it and clears it so
     * that it shows its interstitial once.
     */
    public static boolean mainStarted = false;
    public Handler handler;
    /**
     * Static across instances. While it is true, showAdIfAvailable takes the no-ad branch, which
     * resets it to false.
     */
    public static boolean adShowing = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback adLoadCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FirebaseApp.initializeApp(this);
        AdManager.fetchRemoteConfig();
        // Posted on its own Handler rather than the handler field, so removing callbacks in
        // onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Asks for a fetch with a zero minimum interval. Its task is not awaited, and the
                // fetchAndActivate call below drives what follows.
                AdManager.remoteConfig.fetch(0L);

                Task<Boolean> task = AdManager.remoteConfig.fetchAndActivate();
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD,new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // A true result means activation changed the active values. If it is
                        // false, the AdManager id fields keep whatever they already held.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            if (updated) {
                                AdManager.admobAppOpenId = AdManager.remoteConfig.getString("admob_app_open");
                                AdManager.admobInterstitialId = AdManager.remoteConfig.getString("admob_intestitial_id");
                                AdManager.remoteConfig.getString("admob_native_advance");
                                AdManager.admobAdaptiveBannerId = AdManager.remoteConfig.getString("admob_adaptive_banner");
                                AdManager.admobRewardedId = AdManager.remoteConfig.getString("admob_rewarded");
                                AdManager.admobRewardedInterstitialId = AdManager.remoteConfig.getString("admob_rewarded_id_interstitial");
                                AdManager.admobNativeId = AdManager.remoteConfig.getString("admob_native");

                                AdManager.facebookInterstitialId = AdManager.remoteConfig.getString("fb_interstitial");
                                AdManager.remoteConfig.getString("fb_nativebanner");
                                AdManager.remoteConfig.getString("fb_rewarded");
                                AdManager.facebookNativeId = AdManager.remoteConfig.getString("fb_native");
                            }

                            // Interstitials are preloaded after every successful fetch, whether or
                            // not values changed.
                            AdManager.loadFacebookInterstitial(SplashActivity.this);
                            AdManager.loadAdmobInterstitial(SplashActivity.this);

                            Log.d("FirebaseRemoteConfigLog", "Fetch Succeeded...");


                            Log.d("FirebaseRemoteConfigLog", "call2 AD_UNIT_ID" + AdManager.admobAppOpenId);
                            Log.d("FirebaseRemoteConfigLog", "call2 admob_interstial_id" + AdManager.admobInterstitialId);
                            Log.d("FirebaseRemoteConfigLog", "call2 admob_adaptive_banner" + AdManager.admobAdaptiveBannerId);
                            Log.d("FirebaseRemoteConfigLog", "call2 admob_rewarded_id" + AdManager.admobRewardedId);
                            Log.d("FirebaseRemoteConfigLog", "call2 admob_native" + AdManager.admobNativeId);

                            String id = AdManager.admobAppOpenId;

                            // The same non-empty test on the app-open id that MainFraTemp uses
                            // before fetching.
                            if (id != null && !id.equals("")) {
                                // If an app-open ad is already held, this returns without starting
                                // another load.
                                if(isAdAvailable())
                                {
                                    Log.d("EditMagicalAds splash", "isAdAvailable return");
                                    Log.d("FirebaseRemoteConfigLog", "isAdAvailable return");
                                    return;
                                }
                                adLoadCallback = new SplashAdLoadCallback(SplashActivity.this);
                                AdRequest.Builder builder = new AdRequest.Builder();
                                AdRequest request = new AdRequest(builder);
                                // The load result goes to adLoadCallback.
                                AppOpenAd.load(SplashActivity.this, AdManager.admobAppOpenId, request, 1, adLoadCallback);
                            }
                        } else {
                            Log.d("FirebaseRemoteConfigLog", "Fetch Failed");
                        }

                    }
                });

            }
        }, 1000);


        handler = new Handler();
        // Fires 5 s after creation whether or not the config fetch or the ad load has finished. An
        // ad that has not arrived by then is not shown.
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.d("FirebaseRemoteConfigLog", "showAdIfAvailable call in first main handler");
                showAdIfAvailable();
            }
        }, 5000);
    }


    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        Log.d("FirebaseRemoteConfigLog", "call showAdIfAvailable.");
        // Without an ad, or while adShowing is true, the state is cleared and MainFraTemp starts.
        // finish removes the splash screen, so back from the home screen does not return here.
        if (!adShowing && isAdAvailable()) {
            Log.d("FirebaseRemoteConfigLog", "Will show ad.");

            SplashAdCallback callback = new SplashAdCallback(SplashActivity.this);

            appOpenAd.show(SplashActivity.this, callback);
        } else {
            Log.d("FirebaseRemoteConfigLog", "Can not show ad.");
            appOpenAd = null;
            adShowing = false;
            mainStarted = true;
            startActivity(new Intent(SplashActivity.this, MainFraTemp.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the callbacks stops the 5 s runnable from starting MainFraTemp after the splash
        // screen has been destroyed.
        super.onDestroy();
        if (handler != null) {
            Log.d("FirebaseRemoteConfigLog", "destroyed activity nd remove first handler");
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
