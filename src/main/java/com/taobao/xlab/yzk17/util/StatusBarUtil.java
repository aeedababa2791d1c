/*
 * Adjusts the activity window's status bar in four ways: it reads the bar's height from the system
 * dimension, makes the bar transparent with the content laid out beneath it, paints it with a
 * colour resource, or switches its icons dark. Each change is skipped on platforms too old for it.
 * statusBarLightMode(activity) returns which light mode, if any, it applied.
 */
package com.taobao.xlab.yzk17.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, a transparent bar, a colour, and dark icons on a light bar.
 */
public class StatusBarUtil {

    /**
     * Light mode type returned when the system can draw dark status bar icons (Android M).
     */
    public static final int TYPE_ANDROID_M = 3;

    public static int statusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name. A result of 0 means
        // there is no such resource, and the height is then reported as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set, so
            // that flag is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the content draw under the bar, and LAYOUT_STABLE keeps the
            // insets steady when system bars show or hide. This call replaces any system UI flags
            // already set on the decor view.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorId is a colour resource id that is resolved here; it is not a colour value.
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    /**
     * Turns the status bar icons dark where the system can, and says how: TYPE_ANDROID_M, or 0
     * when it can't.
     */
    public static int statusBarLightMode(Activity activity) {
        // Light mode needs M; older versions get 0 and nothing changes.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TYPE_ANDROID_M : 0;
        statusBarLightMode(activity, type);
        return type;
    }

    public static void statusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag into the current visibility, so flags set earlier, for example by
            // transparencyBar, are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
