// Stand-in for the Unity Ads SDK (an ad service): what a placement holds.
package com.unity3d.services.monetization.placementcontent.core;

public abstract class PlacementContent {
    protected final String mPlacementId;

    protected PlacementContent(String placementId) {
        mPlacementId = placementId;
    }

    public abstract String getType();
}
