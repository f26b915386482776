// Stand-in for the core ad SDK: the device id it keeps, made once a process.
package com.we.sdk.core.internal.creative;

import java.util.UUID;

public class a_2 {
    private static final String sDeviceId = UUID.randomUUID().toString();

    public static String a() {
        return sDeviceId;
    }
}
