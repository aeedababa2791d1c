/*
 * Draws a ring split into fat, protein and carbohydrate arcs, or a plain grey ring when all three
 * are zero. setValue stores the numbers and requests a redraw. onDraw reads the current size each
 * time and treats fat and protein as sweep angles in degrees, starting at the top and going
 * clockwise, with carbohydrate filling whatever is left of the circle.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

public class PieChartView extends View {

    private static final String FAT_COLOR = "#ffa1af";
    private static final String CHO_COLOR = "#61d7e9";
    private static final String PROTEIN_COLOR = "#a2f084";
    private static final String EMPTY_COLOR = "#f6f6f6";


    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width, height;

    /**
     * These are used as degrees of arc; cho only takes part in the all-zero check.
     */
    private int fat;
    private int cho;
    private int protein;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetParams() {
        width = getWidth();
        height = getHeight();
    }

    private void initPaint() {
        paint.reset();
        //抗锯齿
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetParams();
        float strokeWidth = CommonUtil.dip2px(getContext(), 10);
        // Resetting clears style and color left from the previous draw before the new settings are
        // applied.
        initPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Inset by half the stroke width so the 10 dp stroke, centred on the oval edge, stays
        // inside the view.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
        if (fat == 0 && protein == 0 && cho == 0) {
            paint.setColor(Color.parseColor(EMPTY_COLOR));
            canvas.drawArc(rectF, 0, 360, false, paint);
        } else {
            paint.setColor(Color.parseColor(FAT_COLOR));
            canvas.drawArc(rectF, -90, fat, false, paint);

            paint.setColor(Color.parseColor(PROTEIN_COLOR));
            canvas.drawArc(rectF, fat - 90, protein, false, paint);

            paint.setColor(Color.parseColor(CHO_COLOR));
            // Example: fat 90 and protein 120 draw fat from -90 to 0, protein from 0 to 120, and
            // carbohydrate from 120 sweeping 150 to close the ring.
            canvas.drawArc(rectF, fat - 90 + protein, 360 - (fat + protein), false, paint);
        }
    }

    public void setValue(int fat, int protein, int cho) {
        this.fat = fat;
        this.protein = protein;
        this.cho = cho;
        invalidate();
    }

}
