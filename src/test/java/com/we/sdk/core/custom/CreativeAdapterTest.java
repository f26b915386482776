/*
 * Tests the creative (VAST) rewarded video adapter and CreativeHelper against Robolectric, with no
 * network. Each VAST document is built inline and points its single media file at a local
 * temporary file, so the download reads from disk. A full run goes through LineItemHost.host and
 * its exact ordered callback list is compared. One test drives the adapter directly to check a
 * load that starts after the download has finished. The rest check macro replacement with and
 * without a location, error mapping and the orientation taken from extras.
 */
package com.we.sdk.core.custom;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.we.sdk.core.api.model.ILineItem;
import com.we.sdk.core.internal.creative.a_2;
import com.we.sdk.core.internal.creative.b_2;
import com.we.sdk.core.internal.creative.vast.c_2;
import com.we.sdk.mediation.helper.CreativeHelper;
import com.we.sdk.mediation.rewardedvideo.CreativeRewardedVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreativeAdapterTest {
    private static final String REWARDED_VIDEO = "com.we.sdk.mediation.rewardedvideo.CreativeRewardedVideo";

    /**
     * The rule gives each test a fresh folder and removes it afterwards, so media files never leak
     * from one test into another.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity mActivity = Robolectric.setupActivity(Activity.class);

    /**
     * Builds a minimal inline VAST 3.0 ad with one mp4 MediaFile; the URL is inserted as is,
     * without XML escaping.
     */
    private static String vast(String mediaFileUrl) {
        return "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/mp4\">" + mediaFileUrl + "</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /**
     * Only the file's existence matters to these tests: three bytes are enough for the download to
     * succeed.
     */
    private String mediaFileUrl() throws Exception {
        File video = mFolder.newFile();
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        return video.toURI().toString();
    }

    @Test
    public void loadDuringTheDownloadIsLoadedAndShowReachesTheHost() throws Exception {
        String vast = vast(mediaFileUrl());
        assertEquals(Arrays.asList("onAdLoaded", "isReady: true", "onAdShown", "onVideoStarted",
                "onVideoCompleted", "onRewarded: reward 1", "onAdClosed"),
                LineItemHost.host(mActivity, REWARDED_VIDEO, Collections.singletonMap("vast", vast)));
        // Checked after host() has returned, that is, after destroy().
        assertNull(c_2.a().b(vast));
    }

    /**
     * The wait runs before any loadAd(), so the download has to start when the adapter is
     * constructed. That download is what makes isReady() turn true here.
     */
    @Test
    public void loadAfterTheDownloadIsLoadedAtOnce() throws Exception {
        final Map<String, String> extras = Collections.singletonMap("vast", vast(mediaFileUrl()));
        CustomRewardedVideo video = new CreativeRewardedVideo(mActivity, new ILineItem() {
            @Override
            public Map<String, String> getServerExtras() {
                return extras;
            }
        });
        LineItemHost.Callbacks callbacks = new LineItemHost.Callbacks();
        video.setAdListener(callbacks);
        long deadline = System.currentTimeMillis() + 10000;
        while (!video.isReady() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Nothing is idled after this call, so the single onAdLoaded has to be reported
        // synchronously from loadAd() when the download is already done.
        video.loadAd();
        assertEquals(Collections.singletonList("onAdLoaded"), callbacks.list);
    }

    @Test
    public void missingMediaFileAndInvalidVastFail() throws Exception {
        // A media URL pointing at a file that does not exist gives a download failure, while a
        // document that is not VAST fails as invalid; neither case is shown, since isReady stays
        // false.
        assertEquals(Arrays.asList("onAdFailedToLoad: Internal Error, Video Download Failed", "isReady: false"),
                LineItemHost.host(mActivity, REWARDED_VIDEO,
                        Collections.singletonMap("vast", vast(new File(mFolder.getRoot(), "missing").toURI().toString()))));
        assertEquals(Arrays.asList("onAdFailedToLoad: Internal Error, Vast Is InValid", "isReady: false"),
                LineItemHost.host(mActivity, REWARDED_VIDEO, Collections.singletonMap("vast", "<html></html>")));
    }

    @Test
    public void replaceMacroWithoutALocation() {
        // The expected value shows the user agent form-encoded: "/" becomes %2F, a space becomes
        // +, and the parentheses become %28 and %29.
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Test)");
        // With no granted permission and no location, %%BUNDLE%% becomes Robolectric's package
        // name, %eudid! becomes a_2.a(), and both coordinates become empty.
        assertEquals("org.robolectric.default/" + a_2.a() + "/lat=&lon=/Mozilla%2F5.0+%28Test%29",
                CreativeHelper.replaceMacro(mActivity, "%%BUNDLE%%/%eudid!/lat=%%LATITUDE%%&lon=%%LONGITUDE%%/%%USERAGENT%%"));
    }

    @Test
    public void replaceMacroWithALocation() {
        Application application = RuntimeEnvironment.getApplication();
        // Permission, an enabled GPS provider and a last known location are all set up, so the
        // coordinates come through, written as 1.5 and -2.25.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(1.5);
        location.setLongitude(-2.25);
        LocationManager locationManager = (LocationManager) application.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        assertEquals("lat=1.5&lon=-2.25", CreativeHelper.replaceMacro(mActivity, "lat=%%LATITUDE%%&lon=%%LONGITUDE%%"));
    }

    @Test
    public void getAdErrorMapsTheCodes() {
        // Each index is the code passed in: 0, 1 and 5 give Internal Error, 2 gives Network Error,
        // 3 gives No Fill and 4 gives Timeout, with the message appended after a comma.
        String[] kinds = {"Internal Error", "Internal Error", "Network Error", "No Fill", "Timeout", "Internal Error"};
        for (int code = 0; code < kinds.length; code++) {
            assertEquals(kinds[code] + ", m", CreativeHelper.getAdError(code, "m").toString());
        }
    }

    @Test
    public void interstitialOrientation() {
        // An orientation of "1" is portrait and "2" is landscape; any other value, or no key at
        // all, is undefined.
        assertEquals(b_2.PORTRAIT, CreativeHelper.getInterstitialOrientation(Collections.singletonMap("orientation", "1")));
        assertEquals(b_2.LANDSCAPE, CreativeHelper.getInterstitialOrientation(Collections.singletonMap("orientation", "2")));
        assertEquals(b_2.UNDEFINED, CreativeHelper.getInterstitialOrientation(Collections.singletonMap("orientation", "3")));
        assertEquals(b_2.UNDEFINED, CreativeHelper.getInterstitialOrientation(Collections.<String, String>emptyMap()));
    }
}
