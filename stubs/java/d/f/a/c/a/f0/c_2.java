// Stand-in for AdMob's RewardedVideoAdListener (com.google.android.gms.ads.reward.RewardedVideoAdListener): not served here.
package d.f.a.c.a.f0;

import d.f.a.c.h.a.mh;

public interface c_2 {
    /** onRewardedVideoStarted */
    void A();

    /** onRewardedVideoAdLeftApplication */
    void P();

    /** onRewarded */
    void a(mh reward);

    /** onRewardedVideoAdFailedToLoad */
    void b(int errorCode);

    /** onRewardedVideoAdClosed */
    void b0();

    /** onRewardedVideoAdOpened */
    void c0();

    /** onRewardedVideoAdLoaded */
    void e0();

    void onRewardedVideoCompleted();
}
