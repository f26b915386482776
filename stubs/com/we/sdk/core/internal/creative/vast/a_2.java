// Stand-in for the core ad SDK: its cache of VAST ads, keyed by the VAST string.
package com.we.sdk.core.internal.creative.vast;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 sInstance = new a_2();

    private final Map<String, b_2> mAds = new HashMap<>();

    public static a_2 a() {
        return sInstance;
    }

    public b_2 a(String vast) {
        return mAds.get(vast);
    }

    public void a(String vast, b_2 ad) {
        mAds.put(vast, ad);
    }
}
