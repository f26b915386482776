// Stand-in for the core ad SDK: the app's rewarded video ad, here only its reward.
package com.we.sdk.core.api.ad;

public class RewardedVideoAd {
    public static class RewardItem {
        private final String mName;
        private final int mAmount;

        public RewardItem(String name, int amount) {
            mName = name;
            mAmount = amount;
        }

        public String getName() {
            return mName;
        }

        public int getAmount() {
            return mAmount;
        }
    }
}
