/*
 * Loads and shows ads from the Facebook Audience Network and Google AdMob SDKs, using ad unit IDs
 * that are pulled from Firebase Remote Config into static fields. fetchRemoteConfig fills those ID
 * fields asynchronously on the main thread. Each loader first checks its ID and, when it is null
 * or empty, starts a fetch and calls itself again after 4 seconds. Loaded ads and their ready
 * flags live in shared static fields: the listeners update them, and preloadInterstitials and
 * showInterstitial read them. A failed Facebook native load falls through to the AdMob native
 * loader, and showInterstitial prefers a ready Facebook interstitial over an AdMob one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import d.f.a.c.h.a.bm2;
import d.f.a.c.h.a.d5;
import d.f.a.c.h.a.l5;
import d.f.a.c.h.a.ol2;
import d.f.a.c.h.a.p2;
import d.f.a.c.h.a.pm2;
import d.f.a.c.h.a.vk2;
import d.f.a.c.h.a.wl2;
import d.f.a.c.h.a.xa;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.R;

/**
 * Every member is static, so all callers share one set of ad objects, IDs and flags. The
 * no-argument Handler used for retries binds to the calling thread's Looper, so these methods must
 * be called from a thread that has one, normally the main thread.
 */
public class AdManager {
    /**
     * Replaced on every fetchRemoteConfig call and null until the first one.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Replaced by a new instance on each loadFacebookInterstitial call that has an ID.
     */
    public static InterstitialAd facebookInterstitial;
    public static String facebookInterstitialId;
    /**
     * True from the interstitial's onAdLoaded until it is dismissed or reports an error;
     * preloadInterstitials reads it to decide whether to reload.
     */
    public static boolean facebookInterstitialLoaded;

    public static String facebookNativeId;

    //admob
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static String admobInterstitialId;
    /**
     * Native ad shown by either AdMob native loader; each new load releases the previous one
     * before overwriting this field.
     */
    public static UnifiedNativeAd admobNativeAd;
    public static String admobNativeId;
    public static String admobAdaptiveBannerId;
    /**
     * Set true by the AdMob interstitial's onAdLoaded and false by onAdFailedToLoad.
     */
    public static boolean admobInterstitialLoaded;


    public static String admobRewardedId;
    public static String admobRewardedInterstitialId;
    public static String admobAppOpenId;


    /**
     * Points remoteConfig at the default Firebase app's config instance, sets a zero minimum fetch
     * interval, and starts fetches whose completion listener copies the ad unit IDs into the
     * static fields. The method returns before the fetch finishes, so callers that need an ID poll
     * again later instead of reading it right after this call.
     */
    public static void fetchRemoteConfig() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // The "firebase" namespace is the default Remote Config namespace, so this is the same
        // instance the default getter would return.
        remoteConfig = firebaseApp.components.get(RemoteConfigComponent.class).get("firebase");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Zero means no cached result counts as fresh, so each call can go to the server; the
        // loaders call this method again on every 4-second retry while an ID is still empty.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        // Applies the settings by submitting a task built from remoteConfig and configSettings to
        // remoteConfig.b.
        Tasks.call(remoteConfig.b, new d.f.c.w.f_2(remoteConfig, configSettings));
        remoteConfig.fetch(0L);
        // fetchAndActivate both fetches and activates the values, and getString in the listener
        // reads only activated values.
        Task<Boolean> configTask = remoteConfig.fetchAndActivate();
        OnCompleteListener<Boolean> onComplete = new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // On failure no field is touched, so the IDs stay null or keep earlier values and
                // the loaders keep retrying every 4 seconds.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult().booleanValue();

                    Log.d("FirebaseRemoteConfigLog", "call admob_adaptive_banner" + remoteConfig.getString("fb_nativebanner"));
                    admobAppOpenId = remoteConfig.getString("admob_app_open");
                    admobInterstitialId = remoteConfig.getString("admob_intestitial_id");

                    remoteConfig.getString("admob_native_advance");
                    admobAdaptiveBannerId = remoteConfig.getString("admob_adaptive_banner");

                    admobRewardedId = remoteConfig.getString("admob_rewarded");
                    admobRewardedInterstitialId = remoteConfig.getString("admob_rewarded_id_interstitial");
                    admobNativeId = remoteConfig.getString("admob_native");


                    facebookInterstitialId = remoteConfig.getString("fb_interstitial");

                    remoteConfig.getString("fb_nativebanner");
                    remoteConfig.getString("fb_rewarded");
                    facebookNativeId = remoteConfig.getString("fb_native");

                }

            }
        };
        // The listener runs on the main thread. When callers also run on the main thread, the ID
        // fields are written and read on that one thread.
        configTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onComplete);

        // These logs run as soon as the listener is attached, before the fetch completes, so they
        // print the values from an earlier fetch (null on the first call).
        Log.d("FirebaseRemoteConfigLog", "call1 AD_UNIT_ID" + admobAppOpenId);
        Log.d("FirebaseRemoteConfigLog", "call1 admob_interstial_id" + admobInterstitialId);
        Log.d("FirebaseRemoteConfigLog", "call1 admob_adaptive_banner" + admobAdaptiveBannerId);
        Log.d("FirebaseRemoteConfigLog", "call1 admob_rewarded_id" + admobRewardedId);
        Log.d("FirebaseRemoteConfigLog", "call1 admob_native" + admobNativeId);

    }

    /**
     * Loads a Facebook native ad into nativeAdContainer, or hands the container to the AdMob
     * native loader when Facebook reports an error. With no ID yet, it fetches config and calls
     * itself after 4000 ms, repeating until facebookNativeId is non-empty; each round starts
     * another fetch.
     */
    public static void loadFacebookNativeAd(Activity activity, LinearLayout nativeAdContainer) {
        if (facebookNativeId == null || facebookNativeId.equals("")) {
            fetchRemoteConfig();
            // The retry is posted to the calling thread's Looper and reuses the same activity and
            // container.
            new Handler().postDelayed(() -> {
                loadFacebookNativeAd(activity, nativeAdContainer);
            }, 4000);

        } else {
            // The listener captures this local and compares it with the ad passed to onAdLoaded.
            NativeAd nativeAd = new NativeAd(activity, facebookNativeId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("FirebaseRemoteConfigLog", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("FirebaseRemoteConfigLog", "Native ad failed to load: " + adError.getErrorMessage());

                    Log.e("EditMagicalAds", "FB Native error---" + adError.getErrorMessage());
                    // Any Facebook load error passes the same container to loadAdmobNativeAd,
                    // which hides the container if AdMob also fails.
                    AdManager.loadAdmobNativeAd(activity, nativeAdContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("FirebaseRemoteConfigLog", "Native ad is loaded and ready to be displayed!");
                    // Only show the ad this listener was loading
                    if (nativeAd == null || nativeAd != ad) {
                        // Ignores callbacks for any ad other than the one created in this call.
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(activity, nativeAd, nativeAdContainer);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("FirebaseRemoteConfigLog", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("FirebaseRemoteConfigLog", "Native ad impression logged!");
                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    /**
     * Builds the Facebook native view from fb_nativelayout, fills its text and AdChoices slot from
     * the ad's metadata, and registers it for clicks. It runs only from onAdLoaded, once the ad
     * data is available.
     */
    private static void inflateAd(Activity activity, NativeAd nativeAd, LinearLayout nativeAdContainer) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.fb_nativelayout, nativeAdContainer, false);
        // The view is inflated with attachToRoot false and added here at full width with a fixed
        // height of 800. LayoutParams sizes are pixels, so the on-screen height depends on screen
        // density.
        nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));

        // native_ad_container is found inside the inflated layout and passed to AdOptionsView as
        // the NativeAdLayout it belongs to.
        NativeAdLayout b_adView = (NativeAdLayout) adView.findViewById(R.id.native_ad_container);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, b_adView);
        // Clearing first keeps exactly one AdOptionsView in the slot at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the body,
        // social context and sponsored label are display-only.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Creates a new Facebook interstitial and requests it, and its listener keeps
     * facebookInterstitialLoaded in step. Each call replaces facebookInterstitial, so
     * showInterstitial only ever sees the latest instance.
     */
    public static void loadFacebookInterstitial(Activity activity) {
        if (facebookInterstitialId == null || facebookInterstitialId.equals("")) {
            fetchRemoteConfig();
            new Handler().postDelayed(() -> {
                loadFacebookInterstitial(activity);
            }, 4000);
        } else {
            facebookInterstitial = new InterstitialAd(activity, facebookInterstitialId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("EditMagicalAds", "FACEBOOK close");
                    facebookInterstitialLoaded = false;
                    // Fifteen seconds after dismissal, a new instance is loaded only if the
                    // current one is still not loaded. The check avoids a second load if another
                    // path has already reloaded it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!facebookInterstitial.isAdLoaded()) {
                                loadFacebookInterstitial(activity);
                                Log.d("EditMagicalAds", "FACEBOOK 15 sec load");
                            }
                        }
                    }, 15000);

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("EditMagicalAds", "FBInter-Error-" + adError.getErrorMessage());
                    // An error only clears the flag and schedules no retry; a later
                    // preloadInterstitials call sees the flag false and the ad not loaded, and
                    // requests another ad.
                    facebookInterstitialLoaded = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    facebookInterstitialLoaded = true;
                    Log.d("EditMagicalAds", "FBInter load");
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            };
            // The listener is attached through the load config, so callbacks for this request
            // reach it.
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


        }
    }

    /**
     * For each network whose interstitial is neither flagged loaded nor reported loaded by its
     * SDK, schedules a load 15 s later; a null ad object counts as not loaded. Calls made before
     * the delay passes each queue their own load. Any exception thrown while scheduling is caught
     * and dropped.
     */
    public static void preloadInterstitials(Activity activity) {
        try {
            if (!facebookInterstitialLoaded) {
                if (facebookInterstitial == null) {
                    new Handler().postDelayed(() -> {
                        loadFacebookInterstitial(activity);
                    }, 15000);

                } else {
                    Log.d("EditMagicalAds", "FACEBOOK-ErrorActivityLoad");
                    // Both the flag and isAdLoaded are checked: the flag changes only in
                    // callbacks, while isAdLoaded reports the ad object's own state.
                    if (!facebookInterstitial.isAdLoaded()) {
                        new Handler().postDelayed(() -> {
                            loadFacebookInterstitial(activity);
                        }, 15000);
                    }
                }
            }

            if (!admobInterstitialLoaded) {
                if (admobInterstitial == null) {
                    new Handler().postDelayed(() -> {
                        loadAdmobInterstitial(activity);

                    }, 15000);

                } else {
                    Log.d("EditMagicalAds", "FACEBOOK-ErrorActivityLoad");
                    // Same double check for AdMob, using isLoaded on the existing instance.
                    if (!admobInterstitial.isLoaded()) {
                        new Handler().postDelayed(() -> {
                            loadAdmobInterstitial(activity);

                        }, 15000);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * AdMob native loader for the admob_nativenew layout. It fills the headline, call to action,
     * icon, star rating and advertiser, and attaches BannerVideoCallback when the ad has video. It
     * shares admobNativeAd with loadAdmobNativeAd and follows the same build and retry steps.
     */
    public static void loadAdmobNativeAdNew(Context context, LinearLayout adAdContainer) {
        if (admobNativeId == null || admobNativeId.equals("")) {
            fetchRemoteConfig();
            new Handler().postDelayed(() -> {
                loadAdmobNativeAdNew(context, adAdContainer);
            }, 4000);

        } else {
            String nativeId = admobNativeId;
            Preconditions.checkNotNull(context, "context cannot be null");
            ol2 clientApi = bm2.j.b;
            xa adapterCreator = new xa();
            // The builder returned here receives, in order, the loaded-ad listener, the native
            // options and the AdListener, each through builder.a; its M1() result then backs the
            // AdLoader.
            pm2 builder = (pm2) new wl2(clientApi, context, nativeId, adapterCreator).a(context, false);

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    UnifiedNativeAd currentNativeAd = admobNativeAd;
                    // Releases the previously stored ad through its field a before the shared
                    // field is overwritten, so at most one ad is held across both AdMob native
                    // loaders. A RemoteException there is logged, and the new ad is still shown.
                    if (currentNativeAd != null) {
                        d5 currentImpl = (d5) currentNativeAd;
                        try {
                            currentImpl.a.destroy();
                        } catch (RemoteException e) {
                            d.f.a.c.e.q.g_2.b("", e);
                        }
                    }
                    admobNativeAd = unifiedNativeAd;

                    // The view is inflated with a null parent; it gets layout params only when
                    // adAdContainer adds it at the end.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_nativenew, null);


                    com.google.android.gms.ads.formats.MediaView m = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media);
                    adView.setMediaView(m);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                    // Hide the optional assets the ad does not provide.
                    if (unifiedNativeAd.getCallToAction() == null) {
                        // A missing call to action, rating or advertiser uses INVISIBLE, which
                        // keeps its space; only a missing icon is collapsed with GONE.
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    }

                    d5 impl = (d5) unifiedNativeAd;
                    // When impl.c is null, the icon view is GONE; otherwise impl.c.b becomes its
                    // drawable.
                    if (impl.c == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(impl.c.b);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (unifiedNativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(unifiedNativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }


                    if (unifiedNativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // setNativeAd comes after every asset view is registered and filled, so the
                    // SDK links the ad to the final views.
                    adView.setNativeAd(unifiedNativeAd);

                    VideoController meditor = unifiedNativeAd.getVideoController();

                    // Attach video callbacks when the ad has video content.
                    if (meditor.hasVideoContent()) {
                        meditor.setVideoLifecycleCallbacks(new BannerVideoCallback());
                    }

                    // Clearing just before adding means each successful load replaces the previous
                    // ad view instead of stacking another one.
                    adAdContainer.removeAllViews();
                    adAdContainer.addView(adView);


                }
            };

            // A RemoteException while registering a listener or option is logged and the build
            // continues without it; only a failure to build the AdLoader ends the method early.
            try {
                builder.a(new l5(nativeAdLoadedListener));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to add google native ad listener", e);
            }


            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video in these native ads starts with sound on.
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions vcOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(vcOptions);
            NativeAdOptions adOptions = adOptionsBuilder.build();

            try {
                builder.a(new p2(adOptions));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to specify native ad options", e);
            }


            AdListener vca = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load hides the whole container with GONE, and no method in this
                    // class sets it back to VISIBLE.
                    adAdContainer.setVisibility(View.GONE);
                    Log.d("EditMagicalAds", "AdmobNative-code" + errorCode);
                }
            };

            try {
                builder.a(new vk2(vca));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to set AdListener.", e);
            }

            AdLoader adLoader = null;
            try {
                // Returning here skips the request entirely, so none of the listeners registered
                // above ever fire.
                adLoader = new AdLoader(context, builder.M1());
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.b("Failed to build AdLoader.", e);
                return;
            }

            AdRequest.Builder adnew = new AdRequest.Builder();

            // A request with default settings; the ad unit was fixed when the builder was created.
            adLoader.loadAd(new AdRequest(adnew));


        }


    }

    /**
     * Puts a new AdMob adaptive banner into bannerAdContainer, replacing whatever was there, sized
     * to the screen width in the current orientation.
     */
    public static void loadAdmobAdaptiveBanner(Activity activity, LinearLayout bannerAdContainer) {
        if (admobAdaptiveBannerId == null || admobAdaptiveBannerId.equals("")) {
            fetchRemoteConfig();
            new Handler().postDelayed(() -> {
                loadAdmobAdaptiveBanner(activity, bannerAdContainer);
            }, 4000);

        } else {
            AdView bannerAd = new AdView(activity);

            bannerAd.setAdUnitId(admobAdaptiveBannerId);
            // Removing existing views first leaves exactly one banner in the container after each
            // call.
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(bannerAd);

            AdRequest.Builder adBanner = new AdRequest.Builder();

            AdRequest adBanner1 = new AdRequest(adBanner);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("EditMagicalAds", "AdmobBanner Error - " + i);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("EditMagicalAds", "AdmobAdaptiveBanner load - ");
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });


            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The adaptive size API takes width in dp. For example, 1080 px at density 2.75 gives
            // 392.72, which the int cast truncates to 392.
            int adWidth = (int) (widthPixels / density);

            // The SDK chooses the height for this width and the current orientation; the size is
            // computed once, here.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            bannerAd.setAdSize(adSize);


            // The unit ID and ad size are both set before loadAd, because the AdView needs them
            // when the request starts.
            bannerAd.loadAd(adBanner1);


        }
    }

    /**
     * Same flow as loadAdmobNativeAdNew, but uses the admob_native layout, also fills the body,
     * price and store, and uses NativeVideoCallback for video. This is the loader the Facebook
     * native path falls back to.
     */
    public static void loadAdmobNativeAd(Context context, LinearLayout adAdContainer) {
        if (admobNativeId == null || admobNativeId.equals("")) {
            fetchRemoteConfig();
            new Handler().postDelayed(() -> {
                loadAdmobNativeAd(context, adAdContainer);
            }, 4000);

        } else {
            String nativeId = admobNativeId;
            Preconditions.checkNotNull(context, "context cannot be null");
            ol2 clientApi = bm2.j.b;
            xa adapterCreator = new xa();
            pm2 builder = (pm2) new wl2(clientApi, context, nativeId, adapterCreator).a(context, false);

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    UnifiedNativeAd currentNativeAd = admobNativeAd;
                    if (currentNativeAd != null) {
                        d5 currentImpl = (d5) currentNativeAd;
                        try {
                            currentImpl.a.destroy();
                        } catch (RemoteException e) {
                            d.f.a.c.e.q.g_2.b("", e);
                        }
                    }
                    admobNativeAd = unifiedNativeAd;

                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native, null);


                    com.google.android.gms.ads.formats.MediaView m = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media);
                    adView.setMediaView(m);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                    // Hide the optional assets the ad does not provide.
                    if (unifiedNativeAd.getBody() == null) {
                        // A missing body, price or store is hidden with INVISIBLE, so the layout's
                        // spacing stays fixed.
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                    }

                    if (unifiedNativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                    }

                    d5 impl = (d5) unifiedNativeAd;
                    if (impl.c == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(impl.c.b);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (unifiedNativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                    }

                    if (unifiedNativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                    }

                    if (unifiedNativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(unifiedNativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }


                    if (unifiedNativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    adView.setNativeAd(unifiedNativeAd);

                    VideoController meditor = unifiedNativeAd.getVideoController();

                    // Attach video callbacks when the ad has video content.
                    if (meditor.hasVideoContent()) {
                        // NativeVideoCallback here, in place of BannerVideoCallback in the other
                        // loader; in both, it is set only for ads with video.
                        meditor.setVideoLifecycleCallbacks(new NativeVideoCallback());
                    }

                    adAdContainer.removeAllViews();
                    adAdContainer.addView(adView);
                }
            };

            try {
                builder.a(new l5(nativeAdLoadedListener));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to add google native ad listener", e);
            }


            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions vcOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(vcOptions);
            NativeAdOptions adOptions = adOptionsBuilder.build();

            try {
                builder.a(new p2(adOptions));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to specify native ad options", e);
            }


            AdListener vca = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The container is hidden on failure, and no further network is tried after
                    // AdMob.
                    adAdContainer.setVisibility(View.GONE);
                    Log.d("EditMagicalAds", "AdmobNative-code" + errorCode);
                }
            };

            try {
                builder.a(new vk2(vca));
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.c("Failed to set AdListener.", e);
            }

            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(context, builder.M1());
            } catch (RemoteException e) {
                d.f.a.c.e.q.g_2.b("Failed to build AdLoader.", e);
                return;
            }

            // Create an ad request.
            AdRequest.Builder adnew = new AdRequest.Builder();

            adLoader.loadAd(new AdRequest(adnew));


        }


    }

    /**
     * Creates a new AdMob interstitial with the configured unit ID and starts loading it. The
     * listener keeps admobInterstitialLoaded in step and reloads the same instance 15 s after it
     * closes.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        if (admobInterstitialId == null || admobInterstitialId.equals("")) {
            fetchRemoteConfig();
            new Handler().postDelayed(() -> {
                loadAdmobInterstitial(activity);
            }, 4000);

        } else {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            admobInterstitial.setAdUnitId(admobInterstitialId);
            AdRequest.Builder adnew = new AdRequest.Builder();
            AdRequest ad = new AdRequest(adnew);
            admobInterstitial.loadAd(ad);

            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    admobInterstitialLoaded = false;
                    Log.d("EditMagicalAds", "AdmobInter-Error" + i);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    Log.d("EditMagicalAds", "onAdClosed");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Reuses the existing InterstitialAd with a fresh default request
                            // instead of creating a new one, so admobInterstitial and its listener
                            // stay the same object.
                            if (!admobInterstitial.isLoaded()) {
                                Log.d("EditMagicalAds", "Admob 15 sec load");
                                AdRequest.Builder adnew = new AdRequest.Builder();
                                AdRequest ad = new AdRequest(adnew);
                                admobInterstitial.loadAd(ad);
                            }
                        }
                    }, 15000);

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {
                    // While this is true, preloadInterstitials schedules no AdMob load.
                    admobInterstitialLoaded = true;
                    Log.d("EditMagicalAds", "AdmobInter-LoadAd");
                }
            });
        }
    }


    /**
     * Shows at most one interstitial, and only when a network is active: a loaded Facebook ad
     * wins, otherwise a loaded AdMob ad, otherwise only a log line. These checks call isAdLoaded
     * and isLoaded on the SDK objects rather than reading the loaded flags.
     */
    public static void showInterstitial(Activity activity) {

        boolean isInternetAvailable = isNetworkAvailable(activity);

        if (isInternetAvailable) {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                // The Facebook ad is shown 2 s later, and only if it is still loaded then; if that
                // later check fails, the AdMob branch is not tried.
                new Handler().postDelayed(() -> {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    }
                }, 2000);

                Log.d("EditMagicalAds", "Facebook-Show");
            }

            else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
                Log.d("EditMagicalAds", "Admob-Show");
            } else {
                Log.d("EditMagicalAds", "Admob not Loaded");
            }

        }
    }

    /**
     * Returns true whenever getActiveNetworkInfo reports an active network; it does not check
     * whether that network can actually reach the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }


}
