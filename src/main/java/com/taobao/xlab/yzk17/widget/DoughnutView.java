/*
 * Draws a ring gauge: a light gray full-circle track, then a yellow gradient arc whose length is
 * realValue percent of a turn, starting at the top. A value above 100 draws a full ring turned so
 * its end marks the overflow. The arc is drawn as two halves of at most 180 degrees, each with its
 * own sweep gradient. orginalDraw draws up to five colored segments from the float array instead.
 * setValue zeroes realValue, so onDraw then draws only the track.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

public class DoughnutView extends View {

    private int height, width;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Segment sweeps in degrees, read only by orginalDraw; the sign is dropped there.
     */
    private float[] currentValue = {0, 0, 0, 0, 0}; // 绘图的与进度百分比相关的值
    /**
     * Public, but writing it directly does not redraw; setRealValue does.
     */
    public int realValue = 0;

    /**
     * One three-color gradient per segment index of orginalDraw.
     */
    private int[][] doughnutColors = {
    {Color.parseColor("#00d8ff"), Color.parseColor("#15d3b6"),
    Color.parseColor("#2beb27")},
    {Color.parseColor("#a86bff"), Color.parseColor("#4491f9"),
    Color.parseColor("#00d8ff")},
    {Color.parseColor("#ff83c3"), Color.parseColor("#c64dff"),
    Color.parseColor("#a86bff")},
    {Color.parseColor("#ef3a3a"), Color.parseColor("#ff3e9d"),
    Color.parseColor("#ff83c3")},
    {Color.parseColor("#ef3a3a"), Color.parseColor("#ef3a3a"),
    Color.parseColor("#ef3a3a")}};

    public DoughnutView(Context context) {
        super(context);
    }

    public DoughnutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoughnutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetParams() {
        this.width = this.getWidth();
        this.height = this.getHeight();
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetParams();
        float doughnutWidth = CommonUtil.dip2px(this.getContext(), 8);

        initPaint();
        float strokeWidth = Math.max(Math.min(width, height) / 2 * 0.15f, doughnutWidth);

        /******** 绘制最底层的白色背景***********/
        paint.setStrokeWidth(CommonUtil.dip2px(this.getContext(), 4));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#f6f6f6"));
        paint.setAntiAlias(true);

        // The track is inset 6dp on every side, so a 4dp stroke stays inside the view.
        RectF rectF_bg = new RectF(CommonUtil.dip2px(this.getContext(), 6), CommonUtil.dip2px(this.getContext(), 6), this.width - CommonUtil.dip2px(this.getContext(), 6),
        this.height - CommonUtil.dip2px(this.getContext(), 6));
        canvas.drawArc(rectF_bg, 0, 360, false, paint);
        /******** 设置开始角度为-90度，顶端起始 ***********/
        canvas.rotate(-90, this.width / 2, this.height / 2);
        float offsetAngle = 90;

        /******** 绘制数值 ***********/

        initPaint();
        paint.setStrokeWidth(doughnutWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);


        /*********************绘制实时数据**********************/
        int[] newcolors = {Color.parseColor("#ffe985"), Color.parseColor("#fed74e"), Color.parseColor("#fdc418")};
        // Zero or negative values leave only the track drawn.
        if (realValue <= 0) return;


        int tempRealValue = realValue;
        float rotateStart = 0f;
        //超过100的计算
        if (realValue > 100) {
            tempRealValue = 100;
            // The overflow past each full hundred sets how far the full ring is turned. For
            // example, 130 gives (129 % 100) + 1 = 30, so it turns -108 degrees. 200 gives 100,
            // which is a full -360 and looks like no turn.
            rotateStart = -1f * (((realValue - 1) % 100) + 1) * 360 / 100f;
        }

        // 百分比换算为角度（整数运算）
        tempRealValue = Math.abs((tempRealValue * 360 / 100));
        float realValueA = tempRealValue, realValueB = 0;
        // Past 180 degrees, the remainder goes to a second arc; 75 percent gives 270, split into
        // 180 and 90.
        if (tempRealValue > 180) {
            realValueB = tempRealValue - 180;
            realValueA = 180;
        }

        // The bar is inset by half its stroke width so the 8dp stroke fits inside the view.
        RectF rectF_bar = new RectF(doughnutWidth / 2.0f, doughnutWidth / 2.0f, this.width - doughnutWidth / 2.0f, this.height - doughnutWidth / 2.0f);
        // With the earlier -90, the net canvas turn is rotateStart. The arc starts at -90, the
        // top, and its negative sweep runs counterclockwise.
        canvas.rotate(rotateStart + offsetAngle, this.width / 2, this.height / 2);
        SweepGradient shader1 = new SweepGradient(width / 2, height / 2, newcolors, new float[] {-0.25f, 0.25f, 0.75f});
        paint.setShader(shader1);

        canvas.drawArc(rectF_bar, -offsetAngle, -realValueA, false, paint);


        // Together with the rotation below, the net canvas turn becomes rotateStart minus 180. The
        // second arc starts at the bottom, where the first one ended, and continues
        // counterclockwise.
        canvas.rotate(rotateStart - offsetAngle, this.width / 2, this.height / 2);
        if (realValueB > 0) {
            // Its gradient positions are shifted by half a turn from the first half's.
            SweepGradient  shader2 = new SweepGradient(width / 2, height / 2, newcolors, new float[] {0.25f, 0.75f, 1.25f});
            paint.setShader(shader2);

            canvas.rotate(-rotateStart - offsetAngle, this.width / 2, this.height / 2);
            canvas.drawArc(rectF_bar, offsetAngle - 180, -realValueB, false, paint);
            canvas.rotate(-rotateStart + offsetAngle, this.width / 2, this.height / 2);
        }

    }

    /**
     * Uses width and height from the last onDraw, and draws the track on a centered square. For
     * example, a 300x200 view is inset 50px on the left and right plus half the stroke. Every
     * segment starts at the top, because the canvas turn returns to -90 after each pass, so later
     * entries paint over earlier ones. The loop stops at the shorter of currentValue and
     * doughnutColors.
     */
    public void orginalDraw(Canvas canvas) {
        float doughnutWidth = CommonUtil.dip2px(this.getContext(), 6);

        initPaint();
        float strokeWidth = Math.max(Math.min(width, height) / 2 * 0.15f, doughnutWidth);

        /******** 绘制最底层的白色背景***********/
        paint.setStrokeWidth(CommonUtil.dip2px(this.getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#dedede"));
        paint.setAntiAlias(true);

        RectF rectF_bg = new RectF(strokeWidth / 2.0f + (width > height ? Math.abs(width - height) / 2 : 0), strokeWidth / 2.0f + (height > width ? Math.abs(height - width) / 2 : 0),
        this.width - (width > height ? Math.abs(width - height) / 2 : 0) - strokeWidth / 2.0f, this.height - (height > width ? Math.abs(height - width) / 2 : 0) - strokeWidth / 2.0f);
        canvas.drawArc(rectF_bg, 0, 360, false, paint);
        /******** 设置开始角度为-90度，顶端起始 ***********/
        canvas.rotate(-90, this.width / 2, this.height / 2);
        float offsetAngle = 90;

        /******** 绘制数值 ***********/
        int i = 0;
        initPaint();
        paint.setStrokeWidth(doughnutWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (; i < currentValue.length && i < doughnutColors.length; i++) {
            /*********************绘制进入数据**********************/
            //  超过180度的部分分段绘制
            float tempCurrentValue = Math.abs(currentValue[i]);
            // Empty segments are skipped entirely, with no canvas rotation, so the ones that
            // follow still start at the top.
            if (tempCurrentValue <= 0)
            //填充之前如果没有值就直接结束这次循环,认为绘制还没开始。
            continue;
            float currentValueA = tempCurrentValue, currentValueB = 0;
            if (tempCurrentValue > 180) {

                currentValueB = tempCurrentValue - 180;
                currentValueA = 180;
            }
            canvas.rotate(offsetAngle, this.width / 2, this.height / 2);

            SweepGradient shader = new SweepGradient(width / 2, height / 2, doughnutColors[i], new float[] {-0.25f, 0.25f, 0.75f});
            paint.setShader(shader);

            canvas.drawArc(rectF_bg, -offsetAngle, -currentValueA, false, paint);


            canvas.rotate(-offsetAngle, this.width / 2, this.height / 2);
            if (currentValueB > 0) {
                shader = new SweepGradient(width / 2, height / 2, doughnutColors[i], new float[] {0.25f, 0.75f, 1.25f});
                paint.setShader(shader);

                canvas.rotate(-offsetAngle, this.width / 2, this.height / 2);
                canvas.drawArc(rectF_bg, offsetAngle - 180, -currentValueB, false, paint);
                canvas.rotate(offsetAngle, this.width / 2, this.height / 2);
            }
        }

    }

    public void setRealValue(int value) {
        this.realValue = value;
        invalidate();
    }

    /**
     * Keeps the given array itself, without a copy.
     */
    public void setValue(float[] value) {
        this.currentValue = value;
        realValue = 0;
        invalidate();
    }


}
