/*
 * Draws a weight trend in which each DayWeightVo gets an equal-width column, with a faint thick
 * polyline joining the points and a solid dot on each one. setValue supplies the list and the
 * vertical range and requests a redraw. onDraw reads the current size each time and maps weights
 * linearly, with minValue at the bottom edge and maxValue at the top.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.mvp.entity.bodyfile.DayWeightVo;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PointView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<DayWeightVo> valueList = new ArrayList<>();
    private int height;
    private int width;
    private int maxValue;
    private int minValue;

    public PointView(Context context) {
        super(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetParams() {
        width = getWidth();
        height = getHeight();
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetParams();
        // Used both as the polyline stroke width and as the dot diameter, so the dots are exactly
        // as wide as the line.
        float point = CommonUtil.dip2px(getContext(), 12);
        initPaint();

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#fdd518"));

        // An empty list draws nothing, which also keeps the divisor in the column width
        // calculation below from being zero.
        if (valueList.size() > 0) {
            // With width 300 and three values, lineWidth is 100 and the points sit at x 50, 150
            // and 250.
            int lineWidth = width / valueList.size();

            paint.setStyle(Paint.Style.STROKE);
            // Integer division gives alpha 51, about a fifth of full opacity, so the line stays
            // faint behind the dots.
            paint.setAlpha(255 / 5);
            paint.setStrokeWidth(point);
            Path path = new Path();
            for (int i = 0, len = valueList.size(); i < len; i++) {
                float startX = lineWidth * i + lineWidth / 2;
                float startY = (float) (height * (1.0 - ((valueList.get(i).getWeight() - minValue) / (maxValue - minValue))));
                if (i == 0) {
                    path.moveTo(startX, startY);
                }else {
                    path.lineTo(startX, startY);
                }
            }
            canvas.drawPath(path, paint);

            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0, len = valueList.size(); i < len; i++) {
                // Uses the same x and y as the polyline vertex, shifted by half the dot size so
                // the square holding the disc is centred on it; a weight equal to maxValue puts
                // the centre at y 0.
                float startX = lineWidth * i + lineWidth / 2 - point / 2;
                float startY = (float) (height * (1.0 - ((valueList.get(i).getWeight() - minValue) / (maxValue - minValue)))) - point / 2;
                RectF rectF = new RectF(startX, startY, startX + point, startY + point);
                canvas.drawArc(rectF, 0, 360, true, paint);
            }
        }
    }


    public void setValue(List<DayWeightVo> valueList, int maxValue, int minValue) {
        this.valueList = valueList;
        this.maxValue = maxValue;
        this.minValue = minValue;
        invalidate();
    }
}
