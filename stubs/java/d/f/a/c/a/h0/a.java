// Stand-in for AdMob's RewardedInterstitialAdLoadCallback
// (com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback): not served here.
package d.f.a.c.a.h0;

import d.f.a.c.a.n_2;
import d.f.a.c.h.a.wi;

public abstract class a {
    /** onRewardedInterstitialAdLoaded */
    public void a(wi ad) {
    }

    /** onRewardedInterstitialAdFailedToLoad */
    public void a(n_2 loadAdError) {
    }
}
