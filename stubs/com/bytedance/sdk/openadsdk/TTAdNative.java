// Stand-in for the Toutiao open ad SDK (an ad service). No ad server is contacted: a request
// fails before the SDK has an app id (code -1) or without a code id (code 40004), and is
// otherwise answered with a rewarded video, cached at once.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {
    private final TTAdManager mAdManager;

    TTAdNative(TTAdManager adManager) {
        mAdManager = adManager;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (mAdManager.mConfig == null || TextUtils.isEmpty(mAdManager.mConfig.mAppId)) {
            listener.onError(-1, "SDK Is Not Initialized");
        } else if (TextUtils.isEmpty(adSlot.mCodeId)) {
            listener.onError(40004, "Code Id Is Empty");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }
    }
}
