/*
 * Loads bitmaps from files and resources, with one path that limits the decoded size.
 */
package com.taobao.xlab.yzk17.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures from files and resources.
 */
public class ImageUtil {

    public static Bitmap pathToBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the picture at a reduced size whose longer side is at most maxSide pixels.
     */
    public static Bitmap pathToBitmapWithScale(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into outWidth and outHeight, and no
        // pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while half the size still reaches maxSide: 3000x2000 with maxSide
        // 1000 stops at sample 2 and decodes 1500x1000.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded gives null, which is passed on.
        if (bitmap == null) {
            return null;
        }
        // Scaling finishes the job, so the 1500x1000 example scales by 0.667 to 1000x667; a decode
        // already within maxSide is returned unscaled.
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap resourceToBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }
}
