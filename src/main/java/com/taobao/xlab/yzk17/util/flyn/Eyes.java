/*
 * Sets the status bar on Lollipop and later: a solid colour with translucency cleared, a coloured
 * bar with dark icons from M on, or a transparent bar with the content drawn under it. Older
 * versions are left unchanged.
 */
package com.taobao.xlab.yzk17.util.flyn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring: a solid colour, a light bar with dark icons, or a transparent bar the
 * content draws under.
 */
public class Eyes {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The colour set below only shows when the translucent flag is cleared and the system
            // draws the bar's background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Colours the bar and turns its icons dark; returns false where the system can't (before M),
     * leaving the bar as it was.
     */
    public static boolean setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        setStatusBarColor(activity, color);
        View decorView = activity.getWindow().getDecorView();
        // ORing keeps flags that are already set, such as those from translucentStatusBar, when
        // light mode is added afterwards.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void translucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(activity, Color.TRANSPARENT);
            // This replaces all system UI flags, so a light-mode flag set earlier is dropped. A
            // later setStatusBarLightMode keeps these layout flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
