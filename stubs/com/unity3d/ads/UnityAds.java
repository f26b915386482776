// Stand-in for the Unity Ads SDK (an ad service): its finish states and errors.
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED, INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED,
        DEVICE_ID_ERROR, SHOW_ERROR
    }
}
