/*
 * Draws a ring chart: a full background circle and, over it, a round-capped arc that starts at the
 * top and runs clockwise through a given number of degrees. Colors come from styled XML attributes
 * with fallback defaults. setDegree stores the sweep and triggers a redraw.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class CirclePercentChart extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int width;//控件宽
    private int height;//控件高
    private float strokeWidth;//外圆弧的宽度,即画笔的宽度
    private int degree;//进度圆弧扫过的角度

    //画笔的相关参数
    private int bgColor;
    private int startColor;
    private int middleColor;
    private int endColor;

    public CirclePercentChart(Context context) {
        super(context);
    }

    public CirclePercentChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index 0 to 3, so they depend on the order of the
            // CirclePercentChart styleable; a missing attribute falls back to the given default
            // color.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CirclePercentChart);

            bgColor = typedArray.getColor(0,
                    Color.parseColor("#f0f0f0"));
            startColor = typedArray.getColor(1,
                    Color.parseColor("#fff118"));
            middleColor = typedArray.getColor(2,
                    Color.parseColor("#fedb18"));
            endColor = typedArray.getColor(3,
                    Color.parseColor("#fdc418"));
            typedArray.recycle();
        }
        // Stroke width is 8dp converted to pixels; it is set even when no attributes were passed.
        strokeWidth = CommonUtil.dip2px(getContext(), 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is read on every draw so a resize is picked up. The stroke is centered on its path,
        // so insetting the oval by strokeWidth keeps the ring inside the view: a 100px view with
        // an 8px stroke gives an oval from 8 to 92.
        width = getWidth();
        height = getHeight();
        //实现圆弧封闭绘图
        RectF oval = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);

        //绘制背景圆弧
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        // A 360 degree sweep from 0 draws the complete background ring.
        canvas.drawArc(oval, 0, 360, false, paint);

        //绘制进度圆弧
        //由于使用了同一个画笔,所以需要先进行reset
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        //设置画笔为圆角笔
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画笔的颜色
        paint.setColor(startColor);
        //从顶部开始,使用传进来的角度画弧
        canvas.drawArc(oval, -90, degree, false, paint);
    }

    /**
     * The value is a sweep in degrees with no clamping: 90 draws a quarter ring from the top to
     * the right side, and 180 reaches the bottom. invalidate schedules onDraw to use it.
     */
    public void setDegree(int degree) {
        this.degree = degree;
        invalidate();
    }
}
