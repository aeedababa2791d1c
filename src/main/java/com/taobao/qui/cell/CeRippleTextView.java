/*
 * TextView that can fill its background with a color through an expanding circle. startRipple puts
 * the center at the view's middle and sets a maximum radius; onDraw then grows the circle each
 * frame and reposts invalidate every few milliseconds until the duration elapses. At the end the
 * ripple color becomes the solid background and canRipple is cleared, so the effect runs once.
 * setVisibility(GONE) clears the background and re-arms the ripple when a non-transparent color is
 * set.
 */
package com.taobao.qui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.taobao.qui.R;

public class CeRippleTextView extends TextView{
    /**
     * True only while a ripple may still run; it is cleared once the color is committed as the
     * background.
     */
    private boolean canRipple = false;
    private boolean isRippling = false;
    
    private int rippleDuration = 200;
    private int rippleColor = Color.TRANSPARENT;
    
    private long rippleStartTime = 0;
    private long currentRippleTime = 0;
    private Paint paint;
    
    private float radiusMax = 0;
    private float x = -1;
    private float y = -1;

    /**
     * Delay in ms between redraws while a ripple is in progress.
     */
    private static final int RATE_TIME = 5;
    
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    private Runnable delayStartTask = new Runnable() {
        @Override
        public void run() {
            startRipple();
        }
    };

    private Handler canvasHandler = new Handler();
    
    public CeRippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CeRippleTextView);
        
        rippleDuration = a.getInteger(R.styleable.CeRippleTextView_ripple_duration, 200);
        
        // Without this attribute canRipple stays false, and startRipple does nothing until
        // setVisibility(GONE) re-arms it.
        if(a.hasValue(R.styleable.CeRippleTextView_ripple_background_color)) {
            rippleColor = a.getColor(R.styleable.CeRippleTextView_ripple_background_color, Color.TRANSPARENT);
            canRipple = true;
        }
        
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        paint.setColor(color);
    }

    /**
     * start ripple which background was set transparent
     */
    public void startRipple() {
        if(isEnabled()
                && canRipple && !isRippling) {
            int centerX = getMeasuredWidth()/2;
            int centerY = getMeasuredHeight()/2;
            x = centerX;
            y = centerY;
            // Before layout the measured width is 0, so x is not above 1 and the start is retried
            // 1 ms later until the view has a size.
            if(x > 1) {
                // Half the diagonal plus 10px, so the circle reaches the corners; e.g. a 200x100
                // view gives sqrt(100²+50²)+10 ≈ 121.8.
                radiusMax = (float)Math.sqrt(x*x + y*y) + 10;
                isRippling = true;
                invalidate();
            } else {
                canvasHandler.postDelayed(delayStartTask, 1);
            }
        }
    }
    
    @Override
    public void setVisibility(int visibility) {
        if(visibility == View.GONE) {
            setBackgroundColor(Color.TRANSPARENT);
            // Re-arms the ripple only for a non-transparent color, so hiding the view and showing
            // it again lets the effect play anew.
            canRipple = rippleColor == Color.TRANSPARENT ? false : true;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(isRippling) {
            // The start time is taken at the first ripple frame, not when startRipple was called.
            if(rippleStartTime == 0) {
                rippleStartTime = System.currentTimeMillis();
            }
            currentRippleTime = System.currentTimeMillis() - rippleStartTime;
            // Once the duration has passed, the first pass commits the color as the background and
            // draws the full circle. The invalidate from setBackgroundColor brings another pass,
            // which sees canRipple false and resets the ripple state.
            if(currentRippleTime >= rippleDuration) {
                if(canRipple) {
                    setBackgroundColor(rippleColor);
                    canRipple = false;
                } else {
                    rippleStartTime = 0;
                    currentRippleTime = 0;
                    isRippling = false;
                    super.onDraw(canvas);
                    return;
                }
            } else {
                canvasHandler.postDelayed(refreshTask, RATE_TIME);
            }
            
            // The radius grows linearly with elapsed time, e.g. at 100ms of a 200ms duration it is
            // half of radiusMax.
            float cur_radius = radiusMax * ((float)currentRippleTime / rippleDuration);
            canvas.drawCircle(x, y, cur_radius, paint);
            
            
        } else if(!canRipple) {
            super.onDraw(canvas);
        }
    }
}
