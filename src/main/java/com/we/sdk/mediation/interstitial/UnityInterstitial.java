/*
 * Adapts a Unity monetization placement to the interstitial contract. The constructor initialises
 * the Unity helper when given an Activity, reads the placement id from server extras and registers
 * a monetization listener. loadAd answers from Unity's current state: it reports at once, or it
 * arms mWaitReady so the listener reports the load later. show plays the placement content and
 * maps its start and finish to shown and closed. The listener stays registered until destroy
 * removes it.
 */
package com.we.sdk.mediation.interstitial;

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
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.custom.CustomInterstitial;
import com.we.sdk.mediation.helper.UnityHelper;

/**
 * unity插页广告
 */
public class UnityInterstitial extends CustomInterstitial {
    private Context mContext;
    private String mPlacementId;
    private IUnityMonetizationListener mAdsListener;
    /**
     * Set only by loadAd when content exists but is not ready yet. It is cleared on the first
     * matching ready callback, so a waiting load reports onAdLoaded once.
     */
    private boolean mWaitReady;

    public UnityInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        if (mContext instanceof Activity) {
            UnityHelper.init((Activity) mContext, lineItem.getServerExtras());
        }
        mPlacementId = UnityHelper.getPlacementId(lineItem.getServerExtras());

        // Every callback filters by placement id before acting. State changes and service errors
        // are only logged, so neither one fails a pending load.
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
        // Consent is passed to Unity on every load, before readiness is checked.
        UnityHelper.setGdprConsent(mContext);

        // No request is made here; the current readiness is reported synchronously. A load that
        // finds the placement there but not ready yet waits for onPlacementContentReady instead.
        if (isReady()) {
            getAdListener().onAdLoaded();
        } else if (mContext instanceof Activity && UnityMonetization.getPlacementContent(mPlacementId) != null) {
            mWaitReady = true;
        } else {
            // Reached when the context is not an Activity or when Unity has no content for the
            // placement. A non-Activity context fails here even if content exists, because isReady
            // also requires an Activity.
            getAdListener().onAdFailedToLoad(AdError
                    .INTERNAL_ERROR()
                    .appendError("UnityMonetization Is Not Ready"));
        }
    }

    @Override
    protected boolean isReady() {
        // Both conditions are required because show casts the context to Activity. A ready
        // placement with an application context therefore still reports not ready.
        return UnityMonetization.isReady(mPlacementId) && mContext instanceof Activity;
    }

    @Override
    protected void show() {
        PlacementContent placementContent = UnityMonetization.getPlacementContent(mPlacementId);
        // Only content whose type is SHOW_AD, compared ignoring case, is shown. Any other type
        // returns without showing anything and without calling the ad listener.
        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
            ((ShowAdPlacementContent) placementContent).show((Activity) mContext, new IShowAdListener() {
                @Override
                public void onAdStarted(String placementId) {
                    if (isSamePlacementId(placementId)) {
                        getAdListener().onAdShown();
                    }
                }

                @Override
                public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                    if (isSamePlacementId(placementId)) {
                        // Closed is reported for every finish state of this placement, whether the
                        // ad was completed or skipped.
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
