// Stand-in for the IM SDK's bitmap cache.
package com.alibaba.mobileim.utility;

import android.graphics.Bitmap;
import android.util.LruCache;

public class IMBitmapCache {
    static final LruCache<Integer, Bitmap> sCache = new LruCache<Integer, Bitmap>(32);

    public static void recycleCache() {
        sCache.evictAll();
    }
}
