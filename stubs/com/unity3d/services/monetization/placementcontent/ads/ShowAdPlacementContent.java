// Stand-in for the Unity Ads SDK (an ad service): an ad to show. Nothing is played: showing
// reports the start and a completed finish.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    @Override
    public String getType() {
        return "SHOW_AD";
    }

    public void show(Activity activity, IShowAdListener listener) {
        listener.onAdStarted(mPlacementId);
        listener.onAdFinished(mPlacementId, UnityAds.FinishState.COMPLETED);
    }
}
