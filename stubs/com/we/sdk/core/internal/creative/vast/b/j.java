// Stand-in for the core ad SDK: the VAST model, here only the media file to play.
package com.we.sdk.core.internal.creative.vast.b;

import android.text.TextUtils;

public class j {
    private final MediaFile mMediaFile;

    public j(String mediaFileUrl) {
        mMediaFile = TextUtils.isEmpty(mediaFileUrl) ? null : new MediaFile(mediaFileUrl);
    }

    public MediaFile a() {
        return mMediaFile;
    }

    /** Whether there is a media file to play. */
    public boolean b() {
        return mMediaFile != null;
    }

    public static class MediaFile {
        private final String mUrl;

        MediaFile(String url) {
            mUrl = url;
        }

        public String a() {
            return mUrl;
        }
    }
}
