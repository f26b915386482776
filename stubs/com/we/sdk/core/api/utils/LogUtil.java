// Stand-in for the core ad SDK: its logger, writing to android.util.Log.
package com.we.sdk.core.api.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
