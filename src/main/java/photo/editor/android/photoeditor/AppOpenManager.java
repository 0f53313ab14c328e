package photo.editor.android.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import d.f.a.c.a.e_2;
import d.f.a.c.a.l_2;
import d.f.a.c.a.n_2;
import d.f.a.c.a.v.a;

import app.ads.AdManager;

/**
 * Loads an app-open ad (unit id AdManager.admobAppOpenId) and shows it when the app comes back to
 * the foreground, except over SplashActivity, which shows its own. Made once by MyApplication;
 * MainFraTemp calls fetchAd once the id is known.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static MyApplication app;
    public static a appOpenAd = null;
    public static boolean isShowingAd = false;
    public static Activity currentActivity;
    public int startedActivities = 0;

    public AppOpenManager(MyApplication application) {
        app = application;
        application.registerActivityLifecycleCallbacks(this);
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

    /**
     * Shows the held ad over the current activity. Without an ad, it asks for one when the id is
     * known.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && appOpenAd != null && currentActivity != null && !(currentActivity instanceof SplashActivity)) {
            appOpenAd.a(currentActivity, new l_2() {
                @Override
                public void a() {
                    // Dismissed: drop the used ad and fetch the next one.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void b() {
                    isShowingAd = true;
                }

                @Override
                public void a(d.f.a.c.a.a adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                }
            });
        } else if (appOpenAd == null && AdManager.admobAppOpenId != null && !AdManager.admobAppOpenId.equals("")) {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivities++;
        // The first started activity means the app has come to the foreground.
        if (startedActivities == 1) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
