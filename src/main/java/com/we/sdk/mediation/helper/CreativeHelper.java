/*
 * Reads ad creative values for the banner, interstitial, native and rewarded-video formats from a
 * string map, rewrites placeholder tokens in creative text, and turns numeric codes into AdError
 * values. Each getter looks up one fixed key and logs what it found. The orientation getter and
 * the native JSON getter also convert the string they read. replaceMacro fills tokens with values
 * drawn from the Context. All members are static and keep no state between calls.
 */
package com.we.sdk.mediation.helper;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.utils.LogUtil;
import com.we.sdk.core.internal.creative.a.a;
import com.we.sdk.core.internal.creative.a_2;
import com.we.sdk.core.internal.creative.b_2;
import com.we.sdk.core.internal.utils.i;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class CreativeHelper {
    private static final String TAG = "MaterialHelper";

    /**
     * Banner and interstitial read the same "html" and "imp_track" keys, and interstitial and
     * rewarded video read the same "vast" key, so these getters differ only in their log line.
     */
    private static final String KEY_BANNER_HTML = "html";
    private static final String KEY_BANNER_IMP_TRACK = "imp_track";

    private static final String KEY_INTERSTITIAL_HTML = "html";
    private static final String KEY_INTERSTITIAL_VAST = "vast";
    private static final String KEY_INTERSTITIAL_ORIENTATION = "orientation";
    private static final String KEY_INTERSTITIAL_IMP_TRACK = "imp_track";

    private static final String KEY_REWARDEDVIDEO_VAST = "vast";

    private static final String KEY_NATIVE = "native";

    public static String getBannerHtml(Map<String, String> map) {
        String html = map.get(KEY_BANNER_HTML);
        LogUtil.d(TAG, "Banner Html: " + html);
        return html;
    }

    public static String getBannerImpTrack(Map<String, String> map) {
        String impTrack = map.get(KEY_BANNER_IMP_TRACK);
        LogUtil.d(TAG, "Banner ImpTrack: " + impTrack);
        return impTrack;
    }

    public static String getInterstitialHtml(Map<String, String> map) {
        String html = map.get(KEY_INTERSTITIAL_HTML);
        LogUtil.d(TAG, "Interstitial Html: " + html);
        return html;
    }

    public static String getInterstitialVast(Map<String, String> map) {
        String vast = map.get(KEY_INTERSTITIAL_VAST);
        LogUtil.d(TAG, "Interstitial Vast: " + vast);
        return vast;
    }

    /**
     * Maps the "orientation" entry to b_2. "1" gives PORTRAIT and "2" gives LANDSCAPE. Any other
     * number, such as "3", and a null or empty entry give UNDEFINED. A non-empty value must be a
     * decimal integer, because Integer.valueOf is applied to it.
     */
    public static b_2 getInterstitialOrientation(Map<String, String> map) {
        String orientation = map.get(KEY_INTERSTITIAL_ORIENTATION);
        if (!TextUtils.isEmpty(orientation)) {
            int orientationInt = Integer.valueOf(orientation);
            switch (orientationInt) {
                case 1:
                    return b_2.PORTRAIT;
                case 2:
                    return b_2.LANDSCAPE;
                default:
                    return b_2.UNDEFINED;
            }
        }
        return b_2.UNDEFINED;
    }

    public static String getInterstitialImpTrack(Map<String, String> map) {
        String impTrack = map.get(KEY_INTERSTITIAL_IMP_TRACK);
        LogUtil.d(TAG, "Interstitial ImpTrack: " + impTrack);
        return impTrack;
    }

    /**
     * Anything thrown while parsing the "native" entry is caught and printed, so an absent or
     * malformed entry yields null and callers must check for it.
     */
    public static JSONObject getNativeJson(Map<String, String> map) {
        String json = map.get(KEY_NATIVE);
        LogUtil.d(TAG, "Native Json: " + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String getRewardedVideoVast(Map<String, String> map) {
        String vast = map.get(KEY_REWARDEDVIDEO_VAST);
        LogUtil.d(TAG, "RewardedVideo Vast: " + vast);
        return vast;
    }

    private static final String MACRO_ADUNIT_ID = "%%ADUNITID%%";
    private static final String MACRO_LINEITEM_ID = "%%LINEITEMID%%";
    private static final String MACRO_APPID = "%%APPID%%";
    private static final String MACRO_BUNDLE = "%%BUNDLE%%";
    private static final String MACRO_IPADDRESS = "%%IPADDRESS%%";
    private static final String MACRO_LATITUDE = "%%LATITUDE%%";
    private static final String MACRO_LONGITUDE = "%%LONGITUDE%%";
    private static final String MACRO_USER_AGENT = "%%USERAGENT%%";

    private static final String MACRO_DEVICE_ID = "%eudid!";

    /**
     * Null or empty input is returned unchanged. Otherwise each supported token is replaced
     * everywhere it occurs. Checking contains first means the lookup behind a value runs only when
     * its token is present.
     */
    public static String replaceMacro(Context context, String material) {
        if (!TextUtils.isEmpty(material)) {
            if (material.contains(MACRO_BUNDLE)) {
                material = material.replaceAll(MACRO_BUNDLE, context.getPackageName());
            }
            if (material.contains(MACRO_DEVICE_ID)) {
                material = material.replaceAll(MACRO_DEVICE_ID, a_2.a());
            }
            // The location is fetched once for both coordinates. When a.a returns null, both
            // tokens become empty strings, so "lat=%%LATITUDE%%" turns into "lat=".
            if (material.contains(MACRO_LATITUDE) || material.contains(MACRO_LONGITUDE)) {
                Location location = a.a(context);
                String latitude = "";
                String longitude = "";
                if (location != null) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                }
                if (material.contains(MACRO_LATITUDE)) {
                    material = material.replaceAll(MACRO_LATITUDE, latitude);
                }
                if (material.contains(MACRO_LONGITUDE)) {
                    material = material.replaceAll(MACRO_LONGITUDE, longitude);
                }
            }
            if (material.contains(MACRO_USER_AGENT)) {
                // The user agent is URL-encoded before insertion, so a space in it becomes "+".
                material = material.replaceAll(MACRO_USER_AGENT, URLEncoder.encode(i.b(context)));
            }
        }

        return material;
    }

    /**
     * Codes 1 to 4 select internal, network, no-fill and timeout errors. Any other code, such as 0
     * or 7, falls back to INTERNAL_ERROR. The message is appended, and whatever appendError
     * returns is the result.
     */
    public static AdError getAdError(int errorCode, String msg) {
        AdError adError;
        switch (errorCode) {
            case 1:
                adError = AdError.INTERNAL_ERROR();
                break;
            case 2:
                adError = AdError.NETWORK_ERROR();
                break;
            case 3:
                adError = AdError.NO_FILL();
                break;
            case 4:
                adError = AdError.TIMEOUT();
                break;
            default:
                adError = AdError.INTERNAL_ERROR();
                break;
        }
        return adError.appendError(msg);
    }
}
