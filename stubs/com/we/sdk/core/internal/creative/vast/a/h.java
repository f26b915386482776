// Stand-in for the core ad SDK: downloads a VAST media file into the app's cache folder.
package com.we.sdk.core.internal.creative.vast.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class h {
    public interface a {
        void onComplete(boolean downloadSuccessful);
    }

    /** Downloads off the main thread and reports the result on it. */
    public static void a(Context context, final String url, final a listener) {
        final File file = new File(context.getCacheDir(), Integer.toHexString(url.hashCode()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean successful = false;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    successful = true;
                } catch (Exception e) {
                    file.delete();
                }
                final boolean result = successful;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(result);
                    }
                });
            }
        }).start();
    }
}
