/*
 * Adds horizontal fling detection on top of the image editor FilterLayout and reports it as a left
 * or right slide. Every touch event goes first to the parent's own handling and then to a
 * GestureDetector. The detector's listener compares the fling's start and end x. Once the detector
 * exists, the layout returns true for every event, so it keeps receiving the move and up events
 * the detector needs.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alibaba.laiwang.tide.imageeditor.filter.view.FilterLayout;

public class SlideFilterLayout extends FilterLayout {

    /**
     * Minimum horizontal travel in pixels. A fling from x 400 to 250 (dx 150) is a left slide. A
     * fling from 400 to 350 (dx 50) fires nothing.
     */
    private final int MIN_X_MOVE_DISTANCE = 100 ;
    private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the detector missed the down event, so both events are checked
            // before reading x.
            if(e1 == null || e2 == null || mSlideListener == null){
                return false;
            }

            float dx = e1.getX() - e2.getX();
            if(dx > MIN_X_MOVE_DISTANCE){
                mSlideListener.onLeftSlide();
            }else {
                dx = e2.getX() - e1.getX();
                if(dx > MIN_X_MOVE_DISTANCE){
                    mSlideListener.onRightSlide();
                }
            }

            // onTouchEvent ignores this result and returns true regardless.
            return false;
        }
    };
    private GestureDetector mGestureDetector ;
    private SlideListener mSlideListener ;

    public interface SlideListener{
        void onLeftSlide();
        void onRightSlide();
    }

    public void setSlideListener(SlideListener slideListener){
        this.mSlideListener = slideListener ;
    }


    public SlideFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGestureDetector = new GestureDetector(context, mOnGestureListener);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mGestureDetector == null){
            return false ;
        }

        // The parent still receives every event, so its own touch behaviour keeps working; its
        // return value is discarded.
        super.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true ;
    }
}
