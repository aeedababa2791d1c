/*
 * Moves a TextView vertically as an AppBarLayout in the same CoordinatorLayout collapses. The
 * collapse distance and the bar's starting bottom are cached on the first change. Each later
 * change maps the bar's travel to a fraction of that distance and raises the text from a 170-dip
 * start by the same fraction of a target distance.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.util.CommonUtil;

import me.shihao.library.XStatusBarHelper;

public class SenseHeadBehavior extends CoordinatorLayout.Behavior<TextView> {
    private int maxScrollDistance;
    private int toolbarHeight;
    private int appbarStartPoint;
    private int statusBarHeight;
    private int startY;
    public SenseHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarHeight = CommonUtil.dip2px(context, 44f);
        statusBarHeight = XStatusBarHelper.getStatusBarHeight(context);
        startY = CommonUtil.dip2px(context, 170f);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        if(maxScrollDistance==0) {
            if (Build.VERSION.SDK_INT >= 19) {
                // On SDK 19 and up, two status-bar heights are subtracted as well as the 44-dip
                // toolbar. Bottom 600, toolbar 132 and status 72 give 324.
                maxScrollDistance = dependency.getBottom() - toolbarHeight - statusBarHeight - statusBarHeight;
            } else {
                //兼容19以下没有状态栏遮挡时
                maxScrollDistance = dependency.getBottom() - toolbarHeight;
            }
        }
        if(appbarStartPoint==0) {
            // Zero acts as "unset", so only the first observed bottom is kept as the expanded
            // position.
            appbarStartPoint = dependency.getBottom();
        }
        float expandedPercentageFactor = (appbarStartPoint - dependency.getBottom())*1.0f/(maxScrollDistance*1.0f);
        // Toolbar height is halved with integer division. With startY 510, the target is 324 -
        // (600 - 510 - 66) = 300, so full collapse puts the text at 210. That end point is
        // appbarStartPoint - maxScrollDistance - toolbarHeight/2 whatever startY is.
        float moveY = expandedPercentageFactor*(maxScrollDistance - (appbarStartPoint-startY - toolbarHeight / 2));
        child.setY(startY-moveY);
        return true;
    }
}
