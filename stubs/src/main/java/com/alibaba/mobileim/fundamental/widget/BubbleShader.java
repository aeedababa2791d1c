// Stand-in for the IM SDK's chat bubble shape: a rounded box with a small arrow on the left or
// right, the shape chat images are drawn in.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BubbleShader extends ShaderHelper {
    public enum ArrowPosition {
        LEFT, RIGHT
    }

    private final Path path = new Path();
    private final float radius;
    private int triangleHeightPx;
    private ArrowPosition arrowPosition = ArrowPosition.LEFT;

    public BubbleShader(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        triangleHeightPx = (int) (8 * density);
    }

    @Override
    protected void calculatePath(int width, int height) {
        path.reset();
        float arrow = triangleHeightPx;
        boolean left = arrowPosition == ArrowPosition.LEFT;
        RectF box = new RectF(left ? arrow : 0, 0, left ? width : width - arrow, height);
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        float tipY = Math.min(height / 2f, 3 * arrow);
        float edge = left ? arrow : width - arrow;
        path.moveTo(edge, tipY - arrow / 2);
        path.lineTo(left ? 0 : width, tipY);
        path.lineTo(edge, tipY + arrow / 2);
        path.close();
    }

    @Override
    protected void draw(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        canvas.drawPath(path, imagePaint);
        if (getBorderWidth() > 0) {
            canvas.drawPath(path, borderPaint);
        }
    }

    public Path getBorderPath() {
        return path;
    }

    public int getTriangleHeightPx() {
        return triangleHeightPx;
    }

    public void setTriangleHeightPx(int triangleHeightPx) {
        this.triangleHeightPx = triangleHeightPx;
        calculatePath(viewWidth, viewHeight);
    }

    public ArrowPosition getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(ArrowPosition arrowPosition) {
        this.arrowPosition = arrowPosition;
        calculatePath(viewWidth, viewHeight);
    }
}
