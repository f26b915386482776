/*
 * Wraps a bytedance openadsdk rewarded video. The constructor initialises the helper, creates a
 * TTAdNative loader and builds one AdSlot from server extras, which every loadAd reuses. The load
 * listener stores the returned ad and attaches an interaction listener that forwards show, click,
 * close, completion and reward events. It reports loaded only from onRewardVideoCached. Showing
 * uses the stored ad, so it depends on an earlier successful load.
 */
package com.we.sdk.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.custom.CustomRewardedVideo;
import com.we.sdk.mediation.helper.ToutiaoHelper;

/**
 * 头条激励视频
 */
public class ToutiaoRewardedVideo extends CustomRewardedVideo {
    private Context mContext;
    private TTAdNative mTTAdNative;
    private TTAdNative.RewardVideoAdListener mAdListener;
    private AdSlot mAdSlot;
    /**
     * Null until onRewardVideoAdLoad runs; each later load replaces it.
     */
    private TTRewardVideoAd mAd;

    public ToutiaoRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        ToutiaoHelper.init(context, lineItem.getServerExtras());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The accepted image size is fixed at 1080 by 1920. Only the code id and orientation come
        // from server extras.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(ToutiaoHelper.getCodeId(lineItem.getServerExtras()))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(ToutiaoHelper.getOrientation(lineItem.getServerExtras()))
                .build();
        mAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                getAdListener().onAdFailedToLoad(ToutiaoHelper.getAdError(code, message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Storing the ad is not reported as a load. The ad listener hears onAdLoaded only
                // from onRewardVideoCached.
                mAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        getAdListener().onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        getAdListener().onVideoCompleted();
                    }

                    // Video errors here and skips below are ignored; nothing is forwarded for
                    // either.
                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A verified reward is reported with its name and amount; an unverified
                        // one as a reward failure.
                        if (rewardVerify) {
                            // Example: a verified reward named coin with amount 10 is forwarded as
                            // RewardItem(coin, 10).
                            getAdListener().onRewarded(new RewardedVideoAd.RewardItem(rewardName, rewardAmount));
                        } else {
                            getAdListener().onRewardFailed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                getAdListener().onAdLoaded();
            }
        };
    }

    @Override
    protected void loadAd() {
        mTTAdNative.loadRewardVideoAd(mAdSlot,mAdListener);
    }

    @Override
    protected void show() {
        // With a non-Activity context this overload shows nothing and raises no callback.
        if (mContext instanceof Activity) {
            mAd.showRewardVideoAd((Activity) mContext);
        }
    }

    @Override
    protected void show(@Nullable Activity activity) {
        // A null activity falls back to the stored context, so that context must then be an
        // Activity for anything to show.
        if (activity == null) {
            show();
        } else {
            mAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected void destroy() {

    }
}
