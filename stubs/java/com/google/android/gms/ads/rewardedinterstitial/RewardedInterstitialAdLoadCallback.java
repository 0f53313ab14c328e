// Stand-in for AdMob's RewardedInterstitialAdLoadCallback
// (com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback): not served here.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

import d.f.a.c.h.a.wi;

/**
 * The real callback names these onAdLoaded and onAdFailedToLoad.
 */
public abstract class RewardedInterstitialAdLoadCallback {
    public void onRewardedInterstitialAdLoaded(wi ad) {
    }

    public void onRewardedInterstitialAdFailedToLoad(LoadAdError loadAdError) {
    }
}
