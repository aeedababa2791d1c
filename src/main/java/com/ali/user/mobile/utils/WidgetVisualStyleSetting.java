/*
 * Keeps one process-wide visual style value, initially 16, and pushes a new value to every
 * AULineGroupItemInterface view under an Activity's window. setVisualStyle walks the view tree
 * from the decor's root view depth-first. It records the new style only after the walk, so asking
 * again for the current style does nothing.
 */
package com.ali.user.mobile.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ali.user.mobile.ui.widget.AULineGroupItemInterface;

public class WidgetVisualStyleSetting {

    private static int visualStyle = 16;

    public static int getVisualStyle() {
        return visualStyle;
    }

    public static void setVisualStyle(Activity activity, int visualStyle) {
        // Because an unchanged style returns early, views added after the last change are not
        // updated by a repeated call.
        if (activity == null || WidgetVisualStyleSetting.visualStyle == visualStyle) {
            return;
        }
        Window window = activity.getWindow();
        View view = window.getDecorView();
        View rootView = view.getRootView();
        if (rootView != null) {
            if (rootView instanceof ViewGroup) {
                ViewGroup rootViewGroup = (ViewGroup) rootView;
                setViewGroupVisualStyle(rootViewGroup, visualStyle);
            }
            // The stored style changes even when the root is not a ViewGroup and no views were
            // visited.
            WidgetVisualStyleSetting.visualStyle = visualStyle;
        }
    }

    private static void setViewGroupVisualStyle(ViewGroup rootViewGroup, int visualStyle) {
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View childAt = rootViewGroup.getChildAt(i);
            // A child can be both an item and a ViewGroup; it is updated first, and then its own
            // children are visited.
            if (childAt instanceof AULineGroupItemInterface) {
                AULineGroupItemInterface auLineGroupItemInterface = (AULineGroupItemInterface) childAt;
                auLineGroupItemInterface.setVisualStyle(visualStyle);

            }
            if (childAt instanceof ViewGroup) {
                setViewGroupVisualStyle((ViewGroup) childAt, visualStyle);
            }
        }
    }

}
