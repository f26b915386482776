/*
 * Turns the VAST XML in the line item's server extras into a rewarded video. The constructor
 * replaces macros, takes a b_2 value from a_2.a() or else from the parsed model, and starts h.a,
 * whose completion callback records the outcome. loadAd and that callback share three flags: a
 * load made before completion waits for it, and a later load reports the stored result. show
 * registers a forwarding listener with c_2 under the XML string, then launches VastActivity with
 * the same string.
 */
package com.we.sdk.mediation.rewardedvideo;

import android.content.Context;

import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.RewardedVideoAdListener;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.CustomRewardedVideo;
import com.we.sdk.core.internal.creative.vast.VastActivity;
import com.we.sdk.core.internal.creative.vast.a.h;
import com.we.sdk.core.internal.creative.vast.a_2;
import com.we.sdk.core.internal.creative.vast.b.j;
import com.we.sdk.core.internal.creative.vast.b_2;
import com.we.sdk.core.internal.creative.vast.c.a;
import com.we.sdk.core.internal.creative.vast.c_2;
import com.we.sdk.mediation.helper.CreativeHelper;

/**
 * 创意视频
 */
public class CreativeRewardedVideo extends CustomRewardedVideo {
    private String mVastXml;
    private Context mContext;
    /**
     * Created on the first show and reused by later shows. Every callback except the two load ones
     * forwards to getAdListener().
     */
    private RewardedVideoAdListener mListener;

    /*标示Vast是否有效*/
    private boolean mIsVastValid;
    /*正在下载Vast中的视频素材*/
    private boolean mIsVideoDownloading;
    /*Vast中视频素材下载完成*/
    private boolean mVastVideoDownloaded;

    /**
     * Set when loadAd runs while the h.a callback is still pending. The callback clears it before
     * reporting loaded or failed.
     */
    private boolean mWaitVastDownload;

    public CreativeRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        this.mContext = context;
        mVastXml = CreativeHelper.getRewardedVideoVast(lineItem.getServerExtras());
        LogUtil.d(TAG, "vast: " + mVastXml);
        // Macros are replaced before any lookup, so every later a_2, c_2 and VastActivity call
        // receives the substituted string rather than the raw one.
        mVastXml = CreativeHelper.replaceMacro(context,mVastXml);
        LogUtil.d(TAG, "replace Macros: " + mVastXml);
        b_2 vastAd = a_2.a().a(mVastXml);
        // Second path, used when a_2.a().a(mVastXml) returns null. The parsed model is used only
        // if it is non-null and its b() returns true; otherwise vastAd stays null and the VAST
        // counts as invalid.
        if (vastAd == null) {
            j model = a.a(mVastXml);
            if (model != null){
                if (model.b()){
                    vastAd = b_2.a(context,model);
                }
            }
        }
        if (vastAd != null) {
            mIsVastValid = true;
            a_2.a().a(mVastXml, vastAd);
            // Set before the call, so a loadAd arriving while the callback is pending waits
            // instead of failing.
            mIsVideoDownloading = true;
            h.a(context, vastAd.d().a(), new h.a() {
                @Override
                public void onComplete(boolean downloadSuccessful) {
                    mIsVideoDownloading = false;
                    if (downloadSuccessful) {
                        mVastVideoDownloaded = true;
                        if (mWaitVastDownload){
                            mWaitVastDownload = false;
                            getAdListener().onAdLoaded();
                        }
                    }else {
                        if (mWaitVastDownload){
                            mWaitVastDownload = false;
                            getAdListener().onAdFailedToLoad(AdError
                                    .INTERNAL_ERROR()
                                    .appendError("Video Download Failed"));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void loadAd() {
        // Outcomes: valid with the callback pending means wait. Valid, finished and successful
        // means loaded. Valid, finished and unsuccessful gives Video Download Failed. Invalid
        // gives Vast Is InValid.
        if (mIsVastValid) {
            if (mIsVideoDownloading) {
                mWaitVastDownload = true;
            } else {
                if (mVastVideoDownloaded) {
                    getAdListener().onAdLoaded();
                } else {
                    getAdListener().onAdFailedToLoad(AdError
                            .INTERNAL_ERROR()
                            .appendError("Video Download Failed"));
                }
            }
        } else {
            getAdListener().onAdFailedToLoad(AdError
                    .INTERNAL_ERROR()
                    .appendError("Vast Is InValid"));
        }
    }

    @Override
    protected boolean isReady() {
        // Stays false while the callback is pending and after it reports failure.
        return mIsVastValid && mVastVideoDownloaded;
    }

    @Override
    protected void show() {
        if (mListener == null) {
            mListener = new RewardedVideoAdListener() {
                @Override
                public void onAdFailedToLoad(AdError error) {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShown() {
                    getAdListener().onAdShown();
                }

                @Override
                public void onAdClicked() {
                    getAdListener().onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    getAdListener().onAdClosed();
                    // Runs after onAdClosed has been forwarded. It is the same call destroy makes.
                    c_2.a().a(mVastXml);
                }

                @Override
                public void onVideoStarted() {
                    getAdListener().onVideoStarted();
                }

                @Override
                public void onRewardFailed() {
                    getAdListener().onRewardFailed();
                }

                @Override
                public void onVideoCompleted() {
                    getAdListener().onVideoCompleted();
                }

                @Override
                public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
                    getAdListener().onRewarded(rewardItem);
                }
            };
        }
        // The listener is registered under the same string that VastActivity receives next, so
        // registration must come before the launch.
        c_2.a().a(mVastXml, mListener);
        VastActivity.a(mContext, mVastXml);
    }

    @Override
    protected void destroy() {
        c_2.a().a(mVastXml);
    }
}
