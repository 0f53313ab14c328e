// Stand-in for AdMob's RewardedVideoAdListener (com.google.android.gms.ads.reward.RewardedVideoAdListener): not served here.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardedVideoAdListener {
    void onRewardedVideoStarted();

    void onRewardedVideoAdLeftApplication();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoCompleted();
}
