/*
 * Moves a PointF along a cubic Bézier curve: the animator supplies the start and end points, and
 * the two inner control points are fixed at construction.
 */
package com.taobao.xlab.yzk17.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    PointF mPointF1;
    PointF mPointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.mPointF1 = pointF1;
        this.mPointF2 = pointF2;
    }

    public PointF evaluate(float t, PointF p0, PointF p3) {
        PointF point = new PointF();
        // Bernstein weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3; at t=0.5 they are 1/8, 3/8, 3/8
        // and 1/8, and t=0 or t=1 gives exactly p0 or p3.
        point.x = p0.x * (1 - t) * (1 - t) * (1 - t) + 3 * mPointF1.x * t * (1 - t) * (1 - t) + 3 * mPointF2.x * t * t * (1 - t) + p3.x * t * t * t;
        point.y = p0.y * (1 - t) * (1 - t) * (1 - t) + 3 * mPointF1.y * t * (1 - t) * (1 - t) + 3 * mPointF2.y * t * t * (1 - t) + p3.y * t * t * t;
        return point;
    }
}
