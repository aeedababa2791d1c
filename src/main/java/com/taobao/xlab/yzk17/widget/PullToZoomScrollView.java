/*
 * ScrollView that enlarges a header when the user keeps pulling down at the top. The header is the
 * first child of the scroll view's ViewGroup child. While the view is scrolled to the top, a
 * downward drag scales the header from its top edge and consumes the move. Release or cancel
 * animates it back to full size over 200ms.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大：滚动到顶部后继续下拉，内容的第一个子view（头图）随拉动距离放大，松手后复原
 */
public class PullToZoomScrollView extends ScrollView {

    /**
     * Y position where the pull began; -1 means no pull has started in the current gesture.
     */
    private float startY = -1;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getHeader() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                return content.getChildAt(0);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = getHeader();
        // A header that is not yet laid out has height 0 and would be a zero divisor in the scale
        // below.
        if (header != null && header.getHeight() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (startY < 0) {
                            // The pull is measured from the first move made at the top, not from
                            // the touch down. A drag that scrolls up to the top and continues
                            // therefore counts only from that point.
                            startY = ev.getY();
                        }
                        float pull = ev.getY() - startY;
                        if (pull > 0) {
                            // Half the pulled distance is added to the header's height.
                            float scale = 1 + pull / 2 / header.getHeight();
                            // A pivot at the top keeps the header's top edge fixed while it grows
                            // downward.
                            header.setPivotY(0);
                            header.setScaleX(scale);
                            header.setScaleY(scale);
                            // Returning true keeps the ScrollView from handling the move while the
                            // header is zooming.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Also runs for a gesture that never zoomed, which just leaves the scale at 1.
                    header.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
