// Stand-in for the core ad SDK: the base of the interstitial adapters it creates by class name.
package com.we.sdk.core.custom;

import android.content.Context;

import com.we.sdk.core.api.listener.AdListener;
import com.we.sdk.core.api.model.ILineItem;

public abstract class CustomInterstitial {
    protected final String TAG = getClass().getSimpleName();
    private TrackingAdListener mAdListener;

    public CustomInterstitial(Context context, ILineItem lineItem) {
    }

    void setAdListener(AdListener listener) {
        mAdListener = new TrackingAdListener(listener);
    }

    protected AdListener getAdListener() {
        return mAdListener;
    }

    protected abstract void loadAd();

    protected boolean isReady() {
        return mAdListener.mLoaded;
    }

    protected abstract void show();

    protected abstract void destroy();
}
