// Stand-in for AdMob's RewardedVideoAd (com.google.android.gms.ads.reward.RewardedVideoAd): not served here.
// Callers use its implementation d.f.a.c.h.a.ph.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
