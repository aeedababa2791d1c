// Stand-in for the IM SDK's image helper: decodes a drawable resource once and keeps it.
package com.alibaba.mobileim.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.wxlib.util.SysUtil;

public class YWIMImageUtils {
    public static Bitmap getFromCacheOrDecodeResource(int resId) {
        Bitmap bitmap = IMBitmapCache.sCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(SysUtil.sApp.getResources(), resId);
            if (bitmap != null) {
                IMBitmapCache.sCache.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
