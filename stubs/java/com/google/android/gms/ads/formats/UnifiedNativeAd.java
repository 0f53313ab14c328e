// Stand-in for AdMob's UnifiedNativeAd (com.google.android.gms.ads.formats.UnifiedNativeAd): not served here.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Lacks the real class's icon, images and destroy methods.
 */
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
