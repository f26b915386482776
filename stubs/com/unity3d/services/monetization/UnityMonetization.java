// Stand-in for the Unity Ads SDK (an ad service). No ad server is contacted: once initialised
// with a game id, every placement that has an id is ready with an ad to show.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {
    private static boolean sInitialized;

    public enum PlacementContentState {
        READY, NOT_AVAILABLE
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener) {
        if (TextUtils.isEmpty(gameId)) {
            listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "Game Id Is Empty");
            return;
        }
        sInitialized = true;
    }

    public static boolean isReady(String placementId) {
        return sInitialized && !TextUtils.isEmpty(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return isReady(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }
}
