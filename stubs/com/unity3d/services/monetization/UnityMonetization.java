// Stand-in for the Unity Ads SDK (an ad service). No ad server is contacted: once initialised
// with a game id, every placement that has an id has content, which is filled on the main
// looper's next turn after it is first asked for; the listener is then told that it is ready.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashSet;
import java.util.Set;

public class UnityMonetization {
    private static IUnityMonetizationListener sListener;
    private static final Set<String> sReadyPlacements = new HashSet<>();

    public enum PlacementContentState {
        READY, NOT_AVAILABLE
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener) {
        if (TextUtils.isEmpty(gameId)) {
            listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "Game Id Is Empty");
            return;
        }
        sListener = listener;
    }

    public static boolean isReady(final String placementId) {
        if (getPlacementContent(placementId) == null) {
            return false;
        }
        if (!sReadyPlacements.contains(placementId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (sReadyPlacements.add(placementId)) {
                        sListener.onPlacementContentReady(placementId, getPlacementContent(placementId));
                    }
                }
            });
            return false;
        }
        return true;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return sListener != null && !TextUtils.isEmpty(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }
}
