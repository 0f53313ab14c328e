/*
 * Receives the outcome of loading the rewarded interstitial. On success it stores the ad in
 * activity.interstitialAd and sets autoPlay, so InterstitialDismissListener will use that ad. It
 * also attaches an InterstitialAdCallback, which checks the selected photos when the ad is
 * dismissed. On failure autoPlay is cleared, so the dismiss listener falls back to rewardedAd or
 * to starting video creation directly.
 */
package app.effects;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import d.f.a.c.h.a.wi;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final MagicStatusMakerMVActivity activity;

    public RewardedInterstitialLoadCallback(MagicStatusMakerMVActivity a) {
        this.activity = a;
    }

    @Override
    public void onRewardedInterstitialAdLoaded(wi ad) {
        // The ad was loaded; keep it and attach the full screen content callback.
        Log.d(activity.logTag, "onRewardedInterstitialAdLoaded");
        activity.interstitialAd = ad;
        activity.autoPlay = true;
        InterstitialAdCallback fullScreenCallback = new InterstitialAdCallback(this);
        ad.c.b = fullScreenCallback;
    }

    @Override
    public void onRewardedInterstitialAdFailedToLoad(LoadAdError loadAdError) {
        // Called when the ad failed to load.
        Log.d(activity.logTag, "onRewardedInterstitialAdFailedToLoad");
        activity.autoPlay = false;
    }
}
