// Stand-in for the core ad SDK: the listeners of shown VAST ads, keyed by the VAST string.
package com.we.sdk.core.internal.creative.vast;

import com.we.sdk.core.api.listener.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static final c_2 sInstance = new c_2();

    private final Map<String, RewardedVideoAdListener> mListeners = new HashMap<>();

    public static c_2 a() {
        return sInstance;
    }

    public void a(String vast, RewardedVideoAdListener listener) {
        mListeners.put(vast, listener);
    }

    public void a(String vast) {
        mListeners.remove(vast);
    }

    public RewardedVideoAdListener b(String vast) {
        return mListeners.get(vast);
    }
}
