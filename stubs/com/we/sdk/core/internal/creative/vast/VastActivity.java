// Stand-in for the core ad SDK: its VAST video player. It decodes nothing: it reports the
// ad's playing through to its end to the listener registered under the VAST string.
package com.we.sdk.core.internal.creative.vast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.we.sdk.core.api.ad.RewardedVideoAd;
import com.we.sdk.core.api.listener.RewardedVideoAdListener;

public class VastActivity extends Activity {
    private static final String EXTRA_VAST = "vast";

    public static void a(Context context, String vast) {
        Intent intent = new Intent(context, VastActivity.class).putExtra(EXTRA_VAST, vast);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String vast = getIntent().getStringExtra(EXTRA_VAST);
        RewardedVideoAdListener listener = c_2.a().b(vast);
        if (a_2.a().a(vast) == null || listener == null) {
            finish();
            return;
        }
        listener.onAdShown();
        listener.onVideoStarted();
        listener.onVideoCompleted();
        listener.onRewarded(new RewardedVideoAd.RewardItem("reward", 1));
        finish();
        listener.onAdClosed();
    }
}
