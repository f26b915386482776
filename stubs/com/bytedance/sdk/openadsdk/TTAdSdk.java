// Stand-in for the Toutiao open ad SDK (an ad service): its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        sAdManager.mConfig = config;
        return sAdManager;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
