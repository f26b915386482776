// Stand-in for the Toutiao open ad SDK (an ad service): makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdConfig mConfig;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(this);
    }
}
