/*
 * A ViewPager page transformer that sets each page's alpha and scale from its offset from the
 * centre. Pages more than one page away on either side get alpha 0.5. Pages to the right fade
 * linearly down to a floor of 0.5. Scale falls linearly from 1.0 at the centre to 0.8 at one page
 * away on either side and stays at 0.8 beyond that.
 */
package com.ali.user.mobile.ui.widget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final String TAG = "Login.ScalePageTransformer";
    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // 这个页面卷入左侧屏幕之外。
            view.setAlpha(0.5f);

        } else if (position <= 0) { // [-1,0]
            float alpha = 1 - position;
            if (alpha < 0.5f) {
                alpha = 0.5f;
            }
            view.setAlpha(alpha);

        } else if (position <= 1) { // (0,1]
            // 将透明度从1 调到0.5
            float alpha = 1 - position;
            // Since position is in (0,1] here, the floor applies past 0.5; for example, 0.75 gives
            // 0.25, which is raised to 0.5.
            if (alpha < 0.5f) {
                alpha = 0.5f;
            }
            view.setAlpha(alpha);

        } else { // (1,+Infinity]
            // 这个页面已经是在右侧屏幕之外。
            view.setAlpha(0.5f);
        }

        // Modify the default slide transition to shrink the page as well
        if (position < -1) {
            // Clamping keeps pages farther than one page away at the minimum scale of 0.8.
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // tempScale is 1 minus the distance from the centre; for example, position -0.5 gives 0.5,
        // so the scale is 0.8 + 0.5 × 0.2 = 0.9.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        // 按离中心的距离线性缩放
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        // KitKat以下手动请求父布局重新布局
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
