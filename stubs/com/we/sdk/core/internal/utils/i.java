// Stand-in for the core ad SDK: device information, here the user agent.
package com.we.sdk.core.internal.utils;

import android.content.Context;
import android.webkit.WebSettings;

public class i {
    public static String b(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
