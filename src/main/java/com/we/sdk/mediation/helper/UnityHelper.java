/*
 * Starts Unity monetization once and fans its callbacks out to any number of registered listeners.
 * init hands a single internal listener to UnityMonetization.initialize. Each callback that
 * listener receives is forwarded, in registration order, to every entry in the static list kept by
 * registerListener and unRegisterListener. setGdprConsent copies the SDK's consent flag into Unity
 * metadata, and getAdError maps a Unity error to an AdError.
 */
package com.we.sdk.mediation.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;
import com.we.sdk.core.api.WeSdk;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class UnityHelper {
    private static final String TAG = "UnityHelper";

    private static boolean mHasInit = false;

    private static final String KEY_GAME_ID = "game_id";
    private static final String KEY_PLACEMENT_ID = "placement_id";

    /**
     * Shared by all callers. A listener gets only the callbacks that arrive while it is in the
     * list. One added twice is called twice per event, and each removal drops a single entry.
     */
    private static ArrayList<IUnityMonetizationListener> sListenerList = new ArrayList<>();

    private static String getGameId(Map<String, String> map) {
        String gameId = map.get(KEY_GAME_ID);
        LogUtil.d(TAG, "game_id: " + gameId);
        return gameId;
    }

    public static String getPlacementId(Map<String, String> map) {
        String placementId = map.get(KEY_PLACEMENT_ID);
        LogUtil.d(TAG, "placement_id: " + placementId);
        return placementId;
    }

    /**
     * Returns early when already started or when the map has no "game_id". In the second case the
     * flag stays false, so a later call can retry.
     */
    public static synchronized void init(final Activity activity, Map<String, String> extras) {
        if (mHasInit) {
            return;
        }
        String gameId = UnityHelper.getGameId(extras);
        if (TextUtils.isEmpty(gameId)) {
            return;
        }

        // This listener holds no state and only forwards each callback to the static report
        // methods.
        UnityMonetization.initialize(activity, gameId, new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                reportPlacementContentReady(placementId, placementContent);
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {
                reportPlacementContentStateChange(placementId, placementContent, oldState, newState);
            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                reportUnityServicesError(error, message);
            }
        });
        mHasInit = true;
    }

    public static void registerListener(IUnityMonetizationListener listener) {
        sListenerList.add(listener);
    }

    public static void unRegisterListener(IUnityMonetizationListener listener) {
        sListenerList.remove(listener);
    }

    private static void reportPlacementContentReady(String placementId, PlacementContent placementContent) {
        for (IUnityMonetizationListener listener : sListenerList) {
            listener.onPlacementContentReady(placementId, placementContent);
        }
    }

    private static void reportPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState) {
        for (IUnityMonetizationListener listener : sListenerList) {
            listener.onPlacementContentStateChange(placementId, placementContent, oldState, newState);
        }
    }

    private static void reportUnityServicesError(UnityServices.UnityServicesError error, String message) {
        for (IUnityMonetizationListener listener : sListenerList) {
            listener.onUnityServicesError(error, message);
        }
    }

    /**
     * Writes the consent value of WeSdk's default instance under "gdpr.consent". Calling commit
     * stores it.
     */
    public static void setGdprConsent(Context context) {
        MetaData gdprMetaData = new MetaData(context);
        gdprMetaData.set("gdpr.consent", WeSdk.getDefault().isGdprConsent());
        gdprMetaData.commit();
    }

    /**
     * AD_BLOCKER_DETECTED, INITIALIZE_FAILED, INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL and
     * DEVICE_ID_ERROR give INVALID_REQUEST. Other values give INTERNAL_ERROR. Both append the enum
     * name. Null gives INTERNAL_ERROR with a fixed note, so the result is never null.
     */
    public static AdError getAdError(UnityAds.UnityAdsError unityAdsError) {
        AdError adError;

        if (unityAdsError != null) {
            switch (unityAdsError) {
                case AD_BLOCKER_DETECTED:
                case INITIALIZE_FAILED:
                case INVALID_ARGUMENT:
                case INIT_SANITY_CHECK_FAIL:
                case DEVICE_ID_ERROR:
                    adError = AdError.INVALID_REQUEST();
                    break;
                default:
                    adError = AdError.INTERNAL_ERROR();
                    break;
            }
            adError.appendError(unityAdsError.name());
        } else {
            adError = AdError.INTERNAL_ERROR();
            adError.appendError("Unity AdError Is Null");
        }
        return adError;
    }
}
