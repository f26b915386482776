/*
 * Tests the Unity interstitial and rewarded video adapters and UnityHelper against the stub
 * monetization SDK. It runs each adapter through LineItemHost.host and compares the ordered
 * callbacks, including a load that fails because no placement is given. It also checks that every
 * load writes the app's current GDPR consent into Unity's metadata preferences, and how Unity
 * errors map to the core SDK's AdError.
 */
package com.we.sdk.core.custom;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.we.sdk.core.api.WeSdk;
import com.we.sdk.mediation.helper.UnityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnityAdapterTest {
    private static final String INTERSTITIAL = "com.we.sdk.mediation.interstitial.UnityInterstitial";
    private static final String REWARDED_VIDEO = "com.we.sdk.mediation.rewardedvideo.UnityRewardedVideo";

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);

    /**
     * game_id is always set; placement_id is added only when one is given, so passing null tests a
     * line item with no placement.
     */
    private static Map<String, String> extras(String placementId) {
        Map<String, String> extras = new HashMap<>();
        extras.put("game_id", "1234567");
        if (placementId != null) {
            extras.put("placement_id", placementId);
        }
        return extras;
    }

    // Each test asks for its own placement, which the stand-in fills only after that first ask: a
    // load that finds it not ready yet must wait for it and report loaded once.
    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        assertEquals(Arrays.asList("onAdLoaded", "isReady: true", "onAdShown", "onAdClosed"),
                LineItemHost.host(mActivity, INTERSTITIAL, extras("video")));
    }

    @Test
    public void rewardedVideoRewardsACompletedVideo() throws Exception {
        // The stub reports a completed finish, and the adapter turns it into a reward named reward
        // with amount 0.
        assertEquals(Arrays.asList("onAdLoaded", "isReady: true", "onAdShown", "onVideoStarted",
                "onVideoCompleted", "onRewarded: reward 0", "onAdClosed"),
                LineItemHost.host(mActivity, REWARDED_VIDEO, extras("rewardedVideo")));
    }

    @Test
    public void missingPlacementFailsTheLoad() throws Exception {
        // Without a placement id the stub has no content for it, so the adapter fails the load and
        // nothing is shown.
        assertEquals(Arrays.asList("onAdFailedToLoad: Internal Error, UnityMonetization Is Not Ready", "isReady: false"),
                LineItemHost.host(mActivity, INTERSTITIAL, extras(null)));
    }

    @Test
    public void eachLoadCommitsTheCurrentConsent() throws Exception {
        // The consent lives on the shared WeSdk default, and both rounds use the same placement.
        // Reading "false" in the second round shows that the later load overwrote the value stored
        // by the first.
        for (boolean consent : new boolean[]{true, false}) {
            WeSdk.getDefault().setGdprConsent(consent);
            LineItemHost.host(mActivity, REWARDED_VIDEO, extras("consent"));
            assertEquals(String.valueOf(consent), mActivity
                    .getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).getString("gdpr.consent", null));
        }
    }

    @Test
    public void getAdErrorSplitsSetupFailuresFromTheRest() {
        // Setup errors such as DEVICE_ID_ERROR map to Invalid Request, and other errors map to
        // Internal Error, each with the enum name appended; a null error gets a fixed message.
        assertEquals("Invalid Request, DEVICE_ID_ERROR",
                UnityHelper.getAdError(UnityAds.UnityAdsError.DEVICE_ID_ERROR).toString());
        assertEquals("Internal Error, SHOW_ERROR", UnityHelper.getAdError(UnityAds.UnityAdsError.SHOW_ERROR).toString());
        assertEquals("Internal Error, Unity AdError Is Null", UnityHelper.getAdError(null).toString());
    }
}
