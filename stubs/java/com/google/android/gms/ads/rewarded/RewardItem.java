// Stand-in for AdMob's RewardItem (com.google.android.gms.ads.rewarded.RewardItem): not served here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
