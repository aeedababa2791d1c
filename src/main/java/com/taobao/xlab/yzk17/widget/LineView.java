/*
 * Draws a bar rising from the bottom edge. setValue stores the bar's height in pixels and its
 * colour, then redraws; onDraw fills the full width from the bottom up by that many pixels.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状线：从底部向上画一根给定高度（像素）和颜色的柱子
 */
public class LineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value, int color) {
        this.value = value;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The top is clamped at 0, so a value above the view's height fills the whole view. With
        // height 100 and value 30, rows 70 to 100 are filled.
        canvas.drawRect(0, Math.max(0, height - value), getWidth(), height, paint);
    }
}
