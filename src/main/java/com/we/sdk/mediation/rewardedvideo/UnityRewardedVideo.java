/*
 * Adapts a Unity monetization placement to the rewarded video contract. The constructor
 * initialises the Unity helper for an Activity context, reads the placement id and registers a
 * monetization listener, which destroy later unregisters. loadAd reports loaded at once, fails at
 * once, or arms mWaitReady so the listener reports the load when content becomes ready. show plays
 * SHOW_AD content and turns its start and finish into shown, video-started, completed, rewarded
 * and closed events.
 */
package com.we.sdk.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.CustomRewardedVideo;
import com.we.sdk.mediation.helper.UnityHelper;

/**
 * unity视频广告
 */
public class UnityRewardedVideo extends CustomRewardedVideo {
    private Context mContext;
    private String mPlacementId;
    private IUnityMonetizationListener mAdsListener;
    /**
     * Set only by loadAd when content exists but is not ready. It is cleared on the first matching
     * ready callback, so a waiting load reports onAdLoaded once.
     */
    private boolean mWaitReady;

    public UnityRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        if (mContext instanceof Activity) {
            UnityHelper.init((Activity) mContext, lineItem.getServerExtras());
        }
        mPlacementId = UnityHelper.getPlacementId(lineItem.getServerExtras());

        // Each callback filters by placement id first. State changes and service errors are only
        // logged and never fail a pending load.
        mAdsListener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                // Only a load that is waiting for the content gets a callback here.
                if (isSamePlacementId(placementId) && mWaitReady) {
                    mWaitReady = false;
                    LogUtil.d(TAG, "onAdLoaded");
                    getAdListener().onAdLoaded();
                }
            }

            @Override
            public void onPlacementContentStateChange(String placementId,
                                                      PlacementContent placementContent,
                                                      UnityMonetization.PlacementContentState oldState,
                                                      UnityMonetization.PlacementContentState newState) {

                if (isSamePlacementId(placementId)) {
                    LogUtil.d(TAG, "onPlacementContentStateChange, s is "
                            + placementId + ", pcs is " + oldState.name() + ", pcs1 is " + newState.name());
                }
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {
                LogUtil.d(TAG, "onUnityServicesError: " + unityServicesError.name() + ", message is " + message);
            }
        };

        UnityHelper.registerListener(mAdsListener);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null placement id matches a callback whose
     * id is also null.
     */
    private boolean isSamePlacementId(String placementId) {
        return TextUtils.equals(mPlacementId, placementId);
    }

    @Override
    protected void loadAd() {
        UnityHelper.setGdprConsent(mContext);

        // Readiness is reported synchronously. A load that finds the content there but not ready
        // yet waits for onPlacementContentReady instead.
        if (isReady()) {
            getAdListener().onAdLoaded();
        } else if (mContext instanceof Activity && UnityMonetization.getPlacementContent(mPlacementId) != null) {
            mWaitReady = true;
        } else {
            // Reached when the context is not an Activity or when Unity has no content for the
            // placement. A non-Activity context fails even if content exists, since isReady also
            // requires an Activity.
            getAdListener().onAdFailedToLoad(AdError
                    .INTERNAL_ERROR()
                    .appendError("UnityMonetization Is Not Ready"));
        }
    }

    @Override
    protected boolean isReady() {
        // The Activity check matters because show casts the context to Activity.
        return UnityMonetization.isReady(mPlacementId) && mContext instanceof Activity;
    }

    @Override
    protected void show() {
        PlacementContent placementContent = UnityMonetization.getPlacementContent(mPlacementId);
        // Only SHOW_AD content, compared ignoring case, is shown. Any other type returns with no
        // callback at all.
        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
            ((ShowAdPlacementContent) placementContent).show((Activity) mContext, new IShowAdListener() {
                @Override
                public void onAdStarted(String placementId) {
                    if (isSamePlacementId(placementId)) {
                        getAdListener().onAdShown();
                        // Unity's single start callback is reported as both the ad being shown and
                        // the video starting.
                        getAdListener().onVideoStarted();
                    }
                }

                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                    if (isSamePlacementId(placementId)) {
                        // only a fully watched video earns the reward
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            getAdListener().onVideoCompleted();
                            // The reward item is fixed, with name reward and amount 0; it takes no
                            // values from Unity.
                            getAdListener().onRewarded(new RewardedVideoAd.RewardItem("reward", 0));
                        }
                        // Example: a SKIPPED or ERROR finish yields only onAdClosed, while
                        // COMPLETED yields completed, rewarded, then closed, in that order.
                        getAdListener().onAdClosed();
                    }
                }
            });
        }
    }

    @Override
    protected void destroy() {
        // Pairs with the constructor's registerListener. Nothing else is released here.
        UnityHelper.unRegisterListener(mAdsListener);
    }
}
