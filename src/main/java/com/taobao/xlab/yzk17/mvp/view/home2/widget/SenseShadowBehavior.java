/*
 * Moves any view up as an AppBarLayout in the same CoordinatorLayout collapses, and faster than
 * the bar-linked fraction alone would. It caches the collapse distance and the bar's first bottom,
 * computes the same fraction-based offset as the other behaviors from a 158-dip start, and scales
 * that offset by 1.6 before placing the child.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

import me.shihao.library.XStatusBarHelper;

public class SenseShadowBehavior extends CoordinatorLayout.Behavior<View> {
    private int maxScrollDistance;
    private int toolbarHeight;
    private int appbarStartPoint;
    private int statusBarHeight;
    private int startY;
    public SenseShadowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarHeight = CommonUtil.dip2px(context, 44f);
        statusBarHeight = XStatusBarHelper.getStatusBarHeight(context);
        startY = CommonUtil.dip2px(context, 158f);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(maxScrollDistance==0) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Bottom 600, toolbar 132 and status 72 give a collapse distance of 600 - 132 -
                // 144 = 324 pixels.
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
        // With startY 474, the offset at full collapse is 324 - (600 - 474 - 66) = 264.
        float moveY = expandedPercentageFactor*(maxScrollDistance - (appbarStartPoint-startY - toolbarHeight / 2));
        // The 1.6 factor stretches the travel: the 264 offset becomes 422.4, so the view ends at
        // about 51.6 instead of 210.
        child.setY(startY-moveY*1.6f);
        return true;
    }
}
