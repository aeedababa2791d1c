// Stand-in for the networking library's image loader: answers a cached bitmap at once, or fetches
// the URL on the queue, decodes it no larger than asked, caches it and answers on the main thread.
package com.alibaba.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.volley.NetworkResponse;
import com.alibaba.android.volley.Request;
import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.VolleyError;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.util.Collections;
import java.util.concurrent.Future;

public class ImageLoader {
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(VolleyError error);
    }

    public class ImageContainer {
        private final String requestUrl;
        private Bitmap bitmap;
        private Future<?> task;
        private volatile boolean cancelled;

        ImageContainer(String requestUrl, Bitmap bitmap) {
            this.requestUrl = requestUrl;
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void cancelRequest() {
            cancelled = true;
            if (task != null) {
                task.cancel(true);
            }
        }

        public void reSet() {
            bitmap = null;
        }
    }

    private final RequestQueue queue;
    private final ImageCache cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    public ImageContainer get(final String url, final ImageListener listener, final int maxHeight, final int maxWidth,
                              boolean isGif, boolean isRound, boolean isCrop) {
        Bitmap cached = cache == null ? null : cache.getBitmap(url);
        if (cached != null) {
            ImageContainer container = new ImageContainer(url, cached);
            listener.onResponse(container, true);
            return container;
        }
        final ImageContainer container = new ImageContainer(url, null);
        container.task = queue.submit(new Runnable() {
            @Override
            public void run() {
                VolleyError error = null;
                try {
                    HttpResponse response = queue.getStack().performRequest(new Request<Bitmap>(url), Collections.<String, String>emptyMap());
                    int status = response.getStatusLine().getStatusCode();
                    byte[] data = EntityUtils.toByteArray(response.getEntity());
                    Bitmap bitmap = status == 200 ? decode(data, maxWidth, maxHeight) : null;
                    if (bitmap == null) {
                        error = new VolleyError(new NetworkResponse(status, data), null);
                    } else {
                        if (cache != null) {
                            cache.putBitmap(url, bitmap);
                        }
                        container.bitmap = bitmap;
                    }
                } catch (Exception e) {
                    error = new VolleyError(null, e);
                }
                final VolleyError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (container.cancelled) {
                            return;
                        }
                        if (failure != null) {
                            listener.onErrorResponse(failure);
                        } else {
                            listener.onResponse(container, false);
                        }
                    }
                });
            }
        });
        return container;
    }

    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
