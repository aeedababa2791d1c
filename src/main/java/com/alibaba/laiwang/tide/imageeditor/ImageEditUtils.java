package com.alibaba.laiwang.tide.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Utility class for image editing.
 *
 */
public class ImageEditUtils {

    /**
     * Get DisplayMetrics of the resource manager.
     *
     * @param context Context.
     * @return DisplayMetrics object.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Get screen width.
     *
     * @param context Any context.
     * @return Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Reflects the current display metrics, so the width and height swap when the orientation
        // changes.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Get screen height.
     *
     * @param context Any context.
     * @return Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Test API level compatibility.
     *
     * @param apiLevel Required API level.
     * @return <code>true</code> if current API level is compatible to the <code>apiLevel</code> test.
     */
    public static boolean isCompatibleApiLevel(int apiLevel) {
        // Also true when the device level equals apiLevel exactly.
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Show a Toast with center gravity.
     *
     * @param context A context.
     * @param resId Resource ID.
     */
    public static void showCenterToast(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show a Toast with center gravity.
     *
     * @param context A context.
     * @param content Message.
     */
    public static void showCenterToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns the view's own cached bitmap, which the view may rebuild or free. Returns null for a
     * null view.
     */
    public static Bitmap getDrawingCache(View view){
        if(view == null) {
            return null;
        }
        Boolean isEnabled = view.isDrawingCacheEnabled();
        // Turns caching on and builds it only when it is off, and never turns it off again, so the
        // view keeps its cache enabled after this call.
        if(!isEnabled) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
        }
        return view.getDrawingCache();
    }
}
