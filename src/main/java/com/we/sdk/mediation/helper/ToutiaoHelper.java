/*
 * Starts the TTAdSdk library once with an app id taken from a string map. It also reads a code id,
 * integer layout modes and an orientation from the same kind of map, and translates that library's
 * numeric error codes into AdError values. The static mHasInit flag is the only state shared
 * between calls. Each mode getter trims its entry before parsing it.
 */
package com.we.sdk.mediation.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.utils.LogUtil;

import java.util.Map;

public class ToutiaoHelper {
    private static final String TAG = "ToutiaoHelper";

    /**
     * Set only after TTAdSdk.init has run, so a call that returned early for an empty app id does
     * not block a later attempt.
     */
    private static boolean mHasInit = false;

    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_CODE_ID = "code_id";
    private static final String KEY_NATIVE_MODE = "native_mode";
    private static final String KEY_INTERSTITIAL_MODE = "interstitial_mode";
    private static final String KEY_FEEDLIST_MODE = "feedlist_mode";
    private static final String KEY_ORIENTATION = "orientation";

    private static String getAppId(Map<String, String> map) {
        String appId = map.get(KEY_APP_ID);
        LogUtil.d(TAG, "app_id: " + appId);
        return appId;
    }

    public static String getCodeId(Map<String, String> map) {
        String codeId = map.get(KEY_CODE_ID);
        LogUtil.d(TAG, "code_id: " + codeId);
        return codeId;
    }

    /**
     * A missing or blank entry gives 0, and surrounding spaces are trimmed, so " 3 " gives 3.
     * Non-blank text must parse as an int, or Integer.parseInt throws. getInterstitialMode follows
     * the same rules for its own key.
     */
    public static int getNativeMode(Map<String, String> map) {
        int nativeMode = 0;
        String nativeModeStr = map.get(KEY_NATIVE_MODE);
        if (nativeModeStr == null) {
            nativeModeStr = "";
        }
        nativeModeStr = nativeModeStr.trim();
        if (!TextUtils.isEmpty(nativeModeStr)) {
            nativeMode = Integer.parseInt(nativeModeStr);
        }
        LogUtil.d(TAG, "native_mode: " + nativeMode);
        return nativeMode;
    }

    public static int getInterstitialMode(Map<String, String> map) {
        int interstitialMode = 0;
        String interstitialModeStr = map.get(KEY_INTERSTITIAL_MODE);
        if (interstitialModeStr == null) {
            interstitialModeStr = "";
        }
        interstitialModeStr = interstitialModeStr.trim();
        if (!TextUtils.isEmpty(interstitialModeStr)) {
            interstitialMode = Integer.parseInt(interstitialModeStr);
        }
        LogUtil.d(TAG, "interstitial_mode: " + interstitialMode);
        return interstitialMode;
    }

    /**
     * Prefers "feedlist_mode", then falls back to "native_mode", then to 0. For example, with no
     * feedlist_mode entry and a native_mode of " 2 ", the result is 2.
     */
    public static int getFeedListMode(Map<String, String> map) {
        String feedListMode = map.get(KEY_FEEDLIST_MODE);
        if (feedListMode == null) {
            feedListMode = "";
        }
        feedListMode = feedListMode.trim();
        LogUtil.d(TAG, "feedlist_mode: " + feedListMode);
        if (!TextUtils.isEmpty(feedListMode)) {
            return Integer.parseInt(feedListMode);
        }

        String nativeMode = map.get(KEY_NATIVE_MODE);
        if (nativeMode == null) {
            nativeMode = "";
        }
        nativeMode = nativeMode.trim();
        LogUtil.d(TAG, "native_mode: " + nativeMode);
        if (!TextUtils.isEmpty(nativeMode)) {
            return Integer.parseInt(nativeMode);
        }

        return 0;
    }

    /**
     * Unlike the mode getters, a missing or blank entry defaults to 1 rather than 0.
     */
    public static int getOrientation(Map<String, String> map) {
        int orientation = 1;
        String orientationStr = map.get(KEY_ORIENTATION);
        if (orientationStr == null) {
            orientationStr = "";
        }
        orientationStr = orientationStr.trim();
        if (!TextUtils.isEmpty(orientationStr)) {
            orientation = Integer.parseInt(orientationStr);
        }

        LogUtil.d(TAG, "orientation: " + orientation);
        return orientation;
    }

    /**
     * The method is synchronized together with the flag check, so concurrent callers cannot start
     * the SDK twice. It does nothing once the SDK is started or when the map has no app id.
     */
    public static synchronized void init(Context context, Map<String, String> extras) {
        if (mHasInit) {
            return;
        }
        String appId = ToutiaoHelper.getAppId(extras);
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // The application context is passed to the SDK, and the app name is the package's
        // application label.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(getAppName(context.getApplicationContext()))
                .allowShowNotify(false)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 1)
                .supportMultiProcess(false)
                .build());
        mHasInit = true;

    }

    /**
     * Falls back to an empty string if the label cannot be read.
     */
    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Codes 40000 through 40024, -8 and -9 give INVALID_REQUEST. -2 gives NETWORK_ERROR.
     * Everything else, including the listed 5xxxx and 6xxxx codes and the other negatives, gives
     * INTERNAL_ERROR. For example, 40010 gives INVALID_REQUEST and 70000 gives INTERNAL_ERROR.
     */
    public static AdError getAdError(int errorCode, String msg) {
        AdError adError;
        if (errorCode >= 40000 && errorCode <= 40024 || errorCode == -8 || errorCode == -9) {
            adError = AdError.INVALID_REQUEST();
        } else if (errorCode == 50001 || errorCode == 60001 || (errorCode == 60002 || errorCode == 60007)
                || (errorCode == -1 || errorCode == -3 || errorCode == -4 || errorCode == -5 || errorCode == -6 || errorCode == -7 || errorCode == -10 || errorCode == -11 || errorCode == -12)) {

            adError = AdError.INTERNAL_ERROR();
        } else if (errorCode == -2) {
            adError = AdError.NETWORK_ERROR();
        } else {
            adError = AdError.INTERNAL_ERROR();
        }
        // The code and message are appended to the chosen error, and that same object is returned.
        adError.appendError(errorCode, msg);
        return adError;
    }
}
