// Stand-in for com.daimajia.swipe.SwipeLayout: a row whose top child (the surface, added last)
// slides sideways with the finger to uncover the view given to addDrag (buttons behind it); it
// snaps open past half way, else closed.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public enum ShowMode {
        /** The view behind stays put while the surface slides off it. */
        LayDown,
        /** The view behind slides in next to the surface. */
        PullOut
    }

    private View dragView;
    private DragEdge edge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean clickToClose;
    private boolean swipeEnabled = true;
    private boolean edgeEnabled = true;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private final int slop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Only horizontal edges slide here. */
    public void addDrag(DragEdge dragEdge, View child) {
        // Each call replaces the drag view and edge set before, so this stub holds a single drag
        // edge, whereas the library's SwipeLayout keeps one view per edge.
        edge = dragEdge;
        dragView = child;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        // The edge is Right until addDrag sets another, so this takes effect then but is ignored
        // once a Left edge is set; the library's SwipeLayout sets its right-edge switch whatever
        // edge is in use.
        if (edge == DragEdge.Right) {
            edgeEnabled = enabled;
        }
    }

    public void close() {
        // The surface jumps shut at once in this stub, whereas the library's SwipeLayout animates
        // the slide back on close().
        slideTo(0);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int openOffset() {
        int width = dragView == null ? 0 : dragView.getWidth();
        return edge == DragEdge.Left ? width : -width;
    }

    private boolean isOpen() {
        View s = surface();
        return s != null && s.getTranslationX() != 0;
    }

    private void slideTo(float offset) {
        View s = surface();
        if (s == null || dragView == null) {
            return;
        }
        s.setTranslationX(offset);
        dragView.setTranslationX(showMode == ShowMode.PullOut ? offset - openOffset() : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dragView != null && dragView != surface()) {
            int w = dragView.getMeasuredWidth();
            int h = bottom - top;
            int l = edge == DragEdge.Left ? 0 : right - left - w;
            dragView.layout(l, 0, l + w, h);
            slideTo(surface().getTranslationX());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !edgeEnabled || dragView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clickToClose && isOpen() && !dragging) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !edgeEnabled || dragView == null) {
            return super.onTouchEvent(ev);
        }
        int open = openOffset();
        float offset = startOffset + ev.getX() - downX;
        offset = open < 0 ? Math.max(open, Math.min(0, offset)) : Math.min(open, Math.max(0, offset));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = surface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                slideTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slideTo(Math.abs(offset) > Math.abs(open) / 2f ? open : 0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
