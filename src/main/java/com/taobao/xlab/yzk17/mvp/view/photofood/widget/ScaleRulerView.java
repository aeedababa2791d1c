/*
 * Draws a ruler and turns horizontal drags into whole-step changes of a float value. initViewParam
 * sets the range, the label multiplier and a clamped start value. onTouchEvent converts finger
 * travel into steps, clamps the result and notifies the listener only when the value really
 * changed. onDraw places the value under a fixed orange marker in the centre and draws ticks for
 * the neighbouring steps. Touch handling and drawing share value, the range and lastX, and every
 * change triggers a redraw.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler picked by dragging: the value is counted in steps between min and max, the
 * centre line marks it, and each tick is one step (labels show the step times the multiple).
 */
public class ScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * Spacing between ticks in dp; stepPx holds it in pixels for the screen's density, e.g. 20 px
     * at density 2.
     */
    private static final int STEP_DP = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stepPx;
    /**
     * Starts at 0, with the range 0..100, until initViewParam is called.
     */
    private float value;
    private float maxValue = 100;
    private float minValue;
    /**
     * Only scales the labels; the value itself and the listener's argument stay in steps.
     */
    private double multi = 1.0;
    /**
     * X of the last touch point that was turned into steps; travel shorter than a step stays
     * pending here.
     */
    private float lastX;
    private OnValueChangeListener listener;

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepPx = STEP_DP * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void initViewParam(float defaultValue, float maxValue, float minValue) {
        initViewParam(defaultValue, maxValue, minValue, 1.0);
    }

    public void initViewParam(float defaultValue, float maxValue, float minValue, double multi) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.multi = multi;
        // defaultValue is clamped into [minValue, maxValue]; for example, a range of 30..80 with a
        // default of 100 starts at 80.
        this.value = Math.max(minValue, Math.min(maxValue, defaultValue));
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // dragging left moves the ruler on to larger values
                int steps = (int) ((lastX - event.getX()) / stepPx);
                // The cast truncates toward zero, so jitter of less than one step in either
                // direction changes nothing.
                if (steps != 0) {
                    // Only whole steps are consumed: with stepPx 20, a 45 px drag left gives steps
                    // 2 and moves lastX by 40, keeping 5 px for the next move.
                    lastX -= steps * stepPx;
                    // Dragging past either end stops at the boundary; newValue then equals value,
                    // and no callback fires.
                    float newValue = Math.max(minValue, Math.min(maxValue, value + steps));
                    if (newValue != value) {
                        value = newValue;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int height = getHeight();
        paint.setColor(Color.GRAY);
        // Enough ticks on each side to reach past both edges: width 400 with stepPx 20 gives
        // centre 200 and half 11, so ticks run from x = -20 to 420.
        int half = (int) (centre / stepPx) + 1;
        for (int i = -half; i <= half; i++) {
            float step = value + i;
            // Steps outside the range are left blank, so the ruler visibly ends at min and max.
            if (step < minValue || step > maxValue) {
                continue;
            }
            float x = centre + i * stepPx;
            // Every tenth step gets a long tick with a label; the others get short ticks.
            boolean major = ((int) step) % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, paint);
            if (major) {
                // The label is step times multi, rounded to one decimal with a trailing ".0"
                // removed: step 30 with multi 0.25 gives "7.5", and step 20 with multi 0.5 gives
                // "10".
                String label = String.valueOf(Math.round(step * multi * 10) / 10.0).replaceAll("\\.0$", "");
                canvas.drawText(label, x - paint.measureText(label) / 2, height - paint.descent(), paint);
            }
        }
        paint.setColor(Color.rgb(0xFF, 0x8A, 0x00));
        // A 4 px bar at the centre marks the current value over the ticks.
        canvas.drawRect(centre - 2, 0, centre + 2, height * 0.6f, paint);
    }
}
