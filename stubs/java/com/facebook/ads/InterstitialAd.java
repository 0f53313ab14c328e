// Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads.InterstitialAd): not served here.
// A load never fills: it ends in the listener's onError, posted on the main Looper; nothing is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Loads with no listener: nobody hears the failure. */
    public void loadAd() {
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        config.noFill(this);
    }

    public LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public boolean show() {
        return false;
    }
}
