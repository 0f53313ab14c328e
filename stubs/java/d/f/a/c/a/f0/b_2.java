// Stand-in for AdMob's RewardedVideoAd (com.google.android.gms.ads.reward.RewardedVideoAd): not served here.
// Callers use its implementation d.f.a.c.h.a.ph.
package d.f.a.c.a.f0;

public interface b_2 {
}
