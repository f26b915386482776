// Stand-in for the core ad SDK: passes an adapter's reports on to the host's listener and
// keeps what isReady() tells: loaded, until shown.
package com.we.sdk.core.custom;

import com.we.sdk.core.api.listener.AdError;
import com.we.sdk.core.api.listener.AdListener;

class TrackingAdListener implements AdListener {
    private final AdListener mListener;
    boolean mLoaded;

    TrackingAdListener(AdListener listener) {
        mListener = listener;
    }

    @Override
    public void onAdLoaded() {
        mLoaded = true;
        mListener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        mListener.onAdFailedToLoad(error);
    }

    @Override
    public void onAdShown() {
        mLoaded = false;
        mListener.onAdShown();
    }

    @Override
    public void onAdClosed() {
        mListener.onAdClosed();
    }
}
