/*
 * Slides an ImageButton vertically in step with an AppBarLayout in the same CoordinatorLayout. On
 * the first change it caches the bar's bottom as the start point and derives the full collapse
 * distance. On every change it turns the bar's upward travel into a fraction and lifts the button
 * from a fixed 176-dip start by that fraction of a target distance.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.taobao.xlab.yzk17.util.CommonUtil;

import me.shihao.library.XStatusBarHelper;

public class SenseExtendBehavior extends CoordinatorLayout.Behavior<ImageButton> {
    /**
     * Zero means not yet computed; this and appbarStartPoint are filled lazily on the first
     * dependent change.
     */
    private int maxScrollDistance;
    private int toolbarHeight;
    private int appbarStartPoint;
    private int statusBarHeight;
    private int startY;
    public SenseExtendBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarHeight = CommonUtil.dip2px(context, 44f);
        statusBarHeight = XStatusBarHelper.getStatusBarHeight(context);
        startY = CommonUtil.dip2px(context, 176f);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageButton child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageButton child, View dependency) {
        if(maxScrollDistance==0) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Example with bottom 600 px, toolbar 132 and status bar 72: 600 - 132 - 144 =
                // 324.
                maxScrollDistance = dependency.getBottom() - toolbarHeight - statusBarHeight - statusBarHeight;
            } else {
                //兼容19以下没有状态栏遮挡时
                maxScrollDistance = dependency.getBottom() - toolbarHeight;
            }
        }
        if(appbarStartPoint==0) {
            appbarStartPoint = dependency.getBottom();
        }
        float expandedPercentageFactor = (appbarStartPoint - dependency.getBottom())*1.0f/(maxScrollDistance*1.0f);
        // With startY 528, the target is 324 - (600 - 528 - 66) = 318. When the bar has risen 324,
        // the fraction is 1 and the button sits at 210; halfway, it sits at 369.
        float moveY = expandedPercentageFactor*(maxScrollDistance - (appbarStartPoint-startY - toolbarHeight / 2));
        child.setY(startY-moveY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
