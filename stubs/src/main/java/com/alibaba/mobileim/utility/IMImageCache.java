// Stand-in for the IM SDK's image cache: bitmaps by url in memory, one cache per folder.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.alibaba.android.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class IMImageCache implements ImageLoader.ImageCache {
    private static final Map<String, IMImageCache> sCaches = new HashMap<String, IMImageCache>();
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(64);

    public static synchronized IMImageCache findOrCreateCache(Context context, String path) {
        IMImageCache cache = sCaches.get(path);
        if (cache == null) {
            cache = new IMImageCache();
            sCaches.put(path, cache);
        }
        return cache;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
