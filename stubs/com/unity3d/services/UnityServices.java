// Stand-in for the Unity Ads SDK (an ad service): its services' errors.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
