// Stand-in for AdMob's OnUserEarnedRewardListener (com.google.android.gms.ads.OnUserEarnedRewardListener): not served here.
package d.f.a.c.a;

public interface q {
    /** onUserEarnedReward */
    void a(d.f.a.c.a.g0.a rewardItem);
}
