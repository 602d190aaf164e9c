// Replacement for the outside image loader's loader: reads an image from a file: or http: URL,
// or from bytes, decodes it off the main thread and hands it on on the main thread. An image that
// can't be read or decoded is logged, and nothing is set.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.b.a.d.d.b.b;
import com.b.a.h.a.c;
import com.b.a.h.b.g;

import java.io.InputStream;
import java.net.URL;

public class j_2 {
    private final Context context;

    j_2(Context context) {
        this.context = context;
    }

    public Request a(String url) {
        return new Request(url, null);
    }

    public Request a(byte[] data) {
        return new Request(null, data);
    }

    public class Request {
        private final String url;
        private final byte[] data;

        Request(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }

        /**
         * An option of the outside loader that changes nothing here.
         */
        public Request h() {
            return this;
        }

        public void a(final ImageView view) {
            a(new g<b>() {
                @Override
                public void onResourceReady(b resource, c<? super b> transition) {
                    view.setImageDrawable(resource);
                }
            });
        }

        public void a(final g<b> target) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        if (data != null) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        } else {
                            try (InputStream in = new URL(url).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("j_2", e.toString());
                    }
                    if (bitmap == null) {
                        Log.e("j_2", "cannot load image " + url);
                        return;
                    }
                    final b drawable = new b(context.getResources(), bitmap);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            target.onResourceReady(drawable, null);
                        }
                    });
                }
            }).start();
        }
    }
}
