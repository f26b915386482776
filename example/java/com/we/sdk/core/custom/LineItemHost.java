// The host's part, done in an app by the core ad SDK, which can't be had: it reads a line-item
// file, creates the adapter that the file names as the core does, and drives it from load to
// destroy under Robolectric, printing each callback.
// mvn -q test -Dtest=LineItemHost -DlineItem=example/unity-rewarded.properties
package com.we.sdk.core.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.RewardedVideoAdListener;
import com.we.sdk.core.api.model.ILineItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LineItemHost {
    /**
     * Upper bound on the wait for the first callback after loadAd(); once it passes, host()
     * carries on and asks isReady() even though nothing has been reported.
     */
    private static final long LOAD_TIME_LIMIT_MS = 10000;

    @Test
    public void run() throws Exception {
        Properties lineItem = new Properties();
        // The path comes from -DlineItem; if that property is not set, getProperty gives null and
        // the FileReader constructor throws a NullPointerException before any adapter is made.
        try (Reader reader = new FileReader(System.getProperty("lineItem"))) {
            lineItem.load(reader);
        }
        // Properties are copied into a plain String map because ILineItem hands the adapter a
        // Map<String, String>.
        Map<String, String> extras = new HashMap<>();
        for (String key : lineItem.stringPropertyNames()) {
            extras.put(key, lineItem.getProperty(key));
        }
        // "adapter" is taken out of the map, so the class name is not passed on as a server extra;
        // every other key reaches the adapter unchanged.
        String adapter = extras.remove("adapter");
        // setupActivity gives an activity that is already created, started and resumed, which the
        // adapter gets as its Context and later as the activity to show in.
        for (String callback : host(Robolectric.setupActivity(Activity.class), adapter, extras)) {
            System.out.println(callback);
        }
    }

    /**
     * Creates the adapter through its (Context, ILineItem) constructor, loads it, shows it when it
     * is ready and destroys it; returns the callbacks it made, with isReady() after the load.
     */
    public static List<String> host(Activity activity, String adapter, final Map<String, String> extras)
            throws Exception {
        // Reflection requires a public constructor taking exactly (Context, ILineItem), otherwise
        // getConstructor throws NoSuchMethodException; the anonymous line item returns the
        // caller's own map on every call.
        Object ad = Class.forName(adapter).getConstructor(Context.class, ILineItem.class)
                .newInstance(activity, new ILineItem() {
                    @Override
                    public Map<String, String> getServerExtras() {
                        return extras;
                    }
                });
        // The rewarded type is tested first; anything that is not a CustomRewardedVideo is cast to
        // CustomInterstitial, so a class that is neither fails here with a ClassCastException.
        CustomRewardedVideo video = ad instanceof CustomRewardedVideo ? (CustomRewardedVideo) ad : null;
        CustomInterstitial interstitial = video == null ? (CustomInterstitial) ad : null;
        Callbacks callbacks = new Callbacks();
        if (video != null) {
            video.setAdListener(callbacks);
            video.loadAd();
        } else {
            interstitial.setAdListener(callbacks);
            interstitial.loadAd();
        }
        // Polling stops at the first callback of any kind, so a load failure ends the wait as
        // quickly as a load does. idle() runs the tasks posted to the main looper, and the sleep
        // gives other threads, such as a download, time to move.
        long deadline = System.currentTimeMillis() + LOAD_TIME_LIMIT_MS;
        while (callbacks.list.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        boolean ready = video != null ? video.isReady() : interstitial.isReady();
        // isReady is logged into the callback list so that it shows up between the load callbacks
        // and the show callbacks.
        callbacks.list.add("isReady: " + ready);
        if (ready) {
            if (video != null) {
                video.show(activity);
            } else {
                interstitial.show();
            }
            // Robolectric records a started activity but does not launch it; building it from the
            // same intent runs its lifecycle so that an ad shown in its own activity can report.
            // The intent must name its component.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup();
            }
            // Runs whatever the shown ad posted to the main looper, so its callbacks land before
            // destroy.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // destroy() runs on every path, including a failed load where nothing was shown.
        if (video != null) {
            video.destroy();
        } else {
            interstitial.destroy();
        }
        return callbacks.list;
    }

    /**
     * Logs each callback's name, plus any argument it carries, in arrival order. Because
     * RewardedVideoAdListener extends AdListener, the same object also serves interstitial
     * adapters.
     */
    static class Callbacks implements RewardedVideoAdListener {
        final List<String> list = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            list.add("onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
            // The error's text is its kind followed by any appended messages, for example
            // "onAdFailedToLoad: Internal Error, Video Download Failed".
            list.add("onAdFailedToLoad: " + error);
        }

        @Override
        public void onAdShown() {
            list.add("onAdShown");
        }

        @Override
        public void onAdClosed() {
            list.add("onAdClosed");
        }

        @Override
        public void onAdClicked() {
            list.add("onAdClicked");
        }

        @Override
        public void onVideoStarted() {
            list.add("onVideoStarted");
        }

        @Override
        public void onRewardFailed() {
            list.add("onRewardFailed");
        }

        @Override
        public void onVideoCompleted() {
            list.add("onVideoCompleted");
        }

        @Override
        public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {
            // For a reward named coin with amount 1 this gives "onRewarded: coin 1".
            list.add("onRewarded: " + rewardItem.getName() + " " + rewardItem.getAmount());
        }
    }
}
