// Stand-in for the core ad SDK: its entry point, here only the app's GDPR consent.
package com.we.sdk.core.api;

public class WeSdk {
    private static final WeSdk sDefault = new WeSdk();

    private boolean mGdprConsent;

    public static WeSdk getDefault() {
        return sDefault;
    }

    public boolean isGdprConsent() {
        return mGdprConsent;
    }

    public void setGdprConsent(boolean gdprConsent) {
        mGdprConsent = gdprConsent;
    }
}
