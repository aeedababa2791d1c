package com.taobao.xlab.yzk17.widget;

import android.view.animation.Interpolator;

/**
 * Timing curve whose output is a cubic Bezier from 0 to 1 through control values p1 and p2.
 */
public class BezierInterpolator implements Interpolator {
    float p1;
    float p2;

    public BezierInterpolator(float val1, float val2) {
        this.p1 = val1;
        this.p2 = val2;
    }

    /**
     * With p1 = p2 = 0.5 and t = 0.5: 3·0.5·0.5·0.25 + 3·0.5·0.25·0.5 + 0.125 = 0.5.
     */
    @Override
    public float getInterpolation(float t) {
        // 起点     0      t - 相对时间
        // 控制点1  p1     t - 简单变量
        // 控制点2  p2     t - 简单变量
        // 终点      1     t - 相对时间
        return 0 * (1 - t) * (1 - t) * (1 - t) + 3 * p1 * t * (1 - t) * (1 - t) + 3 * p2 * t * t * (1 - t) + 1 * t * t * t;
    }
}
