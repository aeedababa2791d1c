// Stand-in for the AliUser SDK's avatar cache (com.ali.user.mobile.utils.ImageLoader): an in-memory
// bitmap cache and a sampled file decoder.
package com.ali.user.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);

    public static ImageLoader getInstance() {
        return instance;
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return cache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /** Decodes the file scaled down by powers of two until its width is near reqWidth. */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
