// Stand-in for an AdMob client internal (com.google.android.gms.internal.ads, the rewarded-interstitial
// load-callback wrapper): not served here.
package d.f.a.c.h.a;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class ti {
    public final RewardedInterstitialAdLoadCallback loadCallback;
    public final wi ad;

    public ti(RewardedInterstitialAdLoadCallback loadCallback, wi ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }
}
