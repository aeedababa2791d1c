/*
 * Turns pictures into JPEG bytes whose longest side is at most a given size. pathToByteWithScale
 * first decodes a file at a power-of-two sample size, then bitmapToBytesWithScale shrinks the
 * bitmap exactly and bitmapToBytes compresses it.
 */
package com.taobao.xlab.yzk17.mvp.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * Pictures as JPEG bytes for upload (scaled so the longer side is at most a given size), and
 * decoding helpers.
 */
public class ImageUtil {

    private static final int JPEG_QUALITY = 90;

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytesWithScale(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Already small enough, so it is compressed at its own size.
        if (longer <= maxSide) {
            return bitmapToBytes(bitmap);
        }
        // Multiplying before dividing keeps integer precision: 3000x2000 with maxSide 1000 gives
        // 1000x666, keeping the aspect ratio and dropping the fraction.
        return bitmapToBytes(bitmapScale(bitmap, bitmap.getWidth() * maxSide / longer,
                bitmap.getHeight() * maxSide / longer));
    }

    public static byte[] pathToByteWithScale(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still reach maxSide. For 4000x3000 with
        // maxSide 1000 it stops at 4, decoding to about 1000x750, which then needs no further
        // scaling.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return bitmapToBytesWithScale(BitmapFactory.decodeFile(path, options), maxSide);
    }

    public static Bitmap bitmapScale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resourceToBitmap(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * The file path of a picked picture; the URI's own path when the media store has none.
     */
    public static String uriToPath(Context context, Uri uri) {
        String path = uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
