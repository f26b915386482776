// Stand-in for the core ad SDK: what the host hears from a rewarded video adapter.
package com.we.sdk.core.api.listener;

import com.we.sdk.core.api.ad.RewardedVideoAd;

public interface RewardedVideoAdListener extends AdListener {
    void onAdClicked();

    void onVideoStarted();

    void onRewardFailed();

    void onVideoCompleted();

    void onRewarded(RewardedVideoAd.RewardItem rewardItem);
}
