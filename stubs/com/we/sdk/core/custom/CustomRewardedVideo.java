// Stand-in for the core ad SDK: the base of the rewarded video adapters it creates by class name.
package com.we.sdk.core.custom;

import android.app.Activity;
import android.content.Context;

import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.listener.RewardedVideoAdListener;
import com.we.sdk.core.api.model.ILineItem;

public abstract class CustomRewardedVideo {
    protected final String TAG = getClass().getSimpleName();
    private Tracking mAdListener;

    public CustomRewardedVideo(Context context, ILineItem lineItem) {
    }

    void setAdListener(RewardedVideoAdListener listener) {
        mAdListener = new Tracking(listener);
    }

    protected RewardedVideoAdListener getAdListener() {
        return mAdListener;
    }

    protected abstract void loadAd();

    protected boolean isReady() {
        return mAdListener.mLoaded;
    }

    protected abstract void show();

    protected void show(Activity activity) {
        show();
    }

    protected abstract void destroy();

    private static class Tracking extends TrackingAdListener implements RewardedVideoAdListener {
        private final RewardedVideoAdListener mListener;

        Tracking(RewardedVideoAdListener listener) {
            super(listener);
            mListener = listener;
        }

        @Override
        public void onAdClicked() {
            mListener.onAdClicked();
        }

        @Override
        public void onVideoStarted() {
            mListener.onVideoStarted();
        }

        @Override
        public void onRewardFailed() {
            mListener.onRewardFailed();
        }

        @Override
        public void onVideoCompleted() {
            mListener.onVideoCompleted();
        }

        @Override
        public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
            mListener.onRewarded(rewardItem);
        }
    }
}
