// Stand-in for the core ad SDK: what the host hears from an interstitial adapter.
package com.we.sdk.core.api.listener;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);

    void onAdShown();

    void onAdClosed();
}
