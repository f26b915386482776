/*
 * Tests the Toutiao rewarded video adapter and ToutiaoHelper against the stub open ad SDK, which
 * answers every request at once without a server. One full run through LineItemHost.host checks
 * the ordered callbacks of load, show and reward; another checks a load that fails because the
 * code id is missing. One test builds the adapter directly and uses reflection to reach the
 * listener it registered on the loaded ad, so it can report a reward that was not verified. The
 * remaining tests check how the helper maps error codes and reads mode and orientation from server
 * extras.
 */
package com.we.sdk.core.custom;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.mediation.helper.ToutiaoHelper;
import com.we.sdk.mediation.rewardedvideo.ToutiaoRewardedVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdapterTest {
    private static final String REWARDED_VIDEO = "com.we.sdk.mediation.rewardedvideo.ToutiaoRewardedVideo";

    /**
     * Reads the arguments as key, value pairs; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, String> extras(String... keysAndValues) {
        Map<String, String> extras = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return extras;
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() throws Exception {
        // Unlike the creative adapter, no onVideoStarted is reported. The stub's show reports
        // shown, completed, a verified reward of 1 coin and closed, and the adapter passes the
        // reward's name and amount through.
        assertEquals(Arrays.asList("onAdLoaded", "isReady: true", "onAdShown", "onVideoCompleted",
                "onRewarded: coin 1", "onAdClosed"),
                LineItemHost.host(Robolectric.setupActivity(Activity.class), REWARDED_VIDEO,
                        extras("app_id", "5001121", "code_id", "901121365", "orientation", "1")));
    }

    @Test
    public void anUnverifiedRewardIsAFailedReward() throws Exception {
        CustomRewardedVideo video = new ToutiaoRewardedVideo(Robolectric.setupActivity(Activity.class),
                new ILineItem() {
                    @Override
                    public Map<String, String> getServerExtras() {
                        return extras("app_id", "5001121", "code_id", "901121365");
                    }
                });
        LineItemHost.Callbacks callbacks = new LineItemHost.Callbacks();
        video.setAdListener(callbacks);
        // The stub answers synchronously, so the test relies on mAd holding the loaded ad as soon
        // as loadAd() returns, with no looper idling.
        video.loadAd();
        // The network calls the adapter's interaction listener with the reward not verified.
        Field ad = ToutiaoRewardedVideo.class.getDeclaredField("mAd");
        Field listener = TTRewardVideoAd.class.getDeclaredField("mListener");
        ad.setAccessible(true);
        listener.setAccessible(true);
        ((TTRewardVideoAd.RewardAdInteractionListener) listener.get(ad.get(video))).onRewardVerify(false, 1, "coin");
        // show() is never called, so only the load callback and the failed reward are expected.
        assertEquals(Arrays.asList("onAdLoaded", "onRewardFailed"), callbacks.list);
    }

    @Test
    public void missingCodeIdIsAnInvalidRequest() throws Exception {
        // The stub fails an empty code id with 40004, and the helper maps that to Invalid Request,
        // written as "code: message".
        assertEquals(Arrays.asList("onAdFailedToLoad: Invalid Request, 40004: Code Id Is Empty", "isReady: false"),
                LineItemHost.host(Robolectric.setupActivity(Activity.class), REWARDED_VIDEO,
                        extras("app_id", "5001121")));
    }

    @Test
    public void getAdErrorMapsTheRangesAndTheNetworkCode() {
        // The points checked are 40000 and 40024, which give Invalid Request; 40025, which gives
        // Internal Error; -9, which gives Invalid Request; and -2, which gives Network Error. The
        // code is kept in the text.
        assertEquals("Invalid Request, 40000: m", ToutiaoHelper.getAdError(40000, "m").toString());
        assertEquals("Invalid Request, 40024: m", ToutiaoHelper.getAdError(40024, "m").toString());
        assertEquals("Internal Error, 40025: m", ToutiaoHelper.getAdError(40025, "m").toString());
        assertEquals("Invalid Request, -9: m", ToutiaoHelper.getAdError(-9, "m").toString());
        assertEquals("Network Error, -2: m", ToutiaoHelper.getAdError(-2, "m").toString());
    }

    @Test
    public void feedListModeComesBeforeNativeMode() {
        // feedlist_mode wins when it has text; a blank value falls through to native_mode, and
        // when both are absent the result is 0.
        assertEquals(2, ToutiaoHelper.getFeedListMode(extras("feedlist_mode", "2", "native_mode", "3")));
        assertEquals(3, ToutiaoHelper.getFeedListMode(extras("feedlist_mode", " ", "native_mode", "3")));
        assertEquals(0, ToutiaoHelper.getFeedListMode(extras()));
    }

    @Test
    public void orientationDefaultsToOne() {
        // A blank orientation gives the default of 1, and " 2 " is trimmed to 2.
        assertEquals(1, ToutiaoHelper.getOrientation(extras("orientation", " ")));
        assertEquals(2, ToutiaoHelper.getOrientation(extras("orientation", " 2 ")));
    }
}
