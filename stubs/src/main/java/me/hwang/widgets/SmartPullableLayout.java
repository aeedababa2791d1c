// Stand-in for me.hwang.widgets.SmartPullableLayout: a vertical layout around a scrolling child.
// Pulling the child down past its top, or up past its bottom, by a short distance calls
// onPullDown/onPullUp once; more pulls wait until stopPullBehavior(). The refresh-layout stand-ins
// (XRefreshView, SmartRefreshLayout) reuse its gesture through the protected hooks.
package me.hwang.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SmartPullableLayout extends LinearLayout {

    public interface OnPullListener {
        void onPullDown();

        void onPullUp();
    }

    private OnPullListener listener;
    private boolean busy;
    private View content;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mode;
    private final int slop;
    /** How far (px) a pull must go before its release counts. */
    protected final int threshold;

    public SmartPullableLayout(Context context) {
        this(context, null);
    }

    public SmartPullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void stopPullBehavior() {
        busy = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            // The content takes the room left by any header or footer added later.
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    protected View getContentView() {
        return content;
    }

    protected boolean canPull(boolean down) {
        return !busy && (content == null || !content.canScrollVertically(down ? -1 : 1));
    }

    /** dy is the finger's travel: positive down, negative up. */
    protected void onPullMove(boolean down, float dy) {
    }

    /** A pull was let go; far tells whether it went past the threshold. */
    protected void onPullRelease(boolean down, boolean far) {
        if (far && listener != null) {
            busy = true;
            if (down) {
                listener.onPullDown();
            } else {
                listener.onPullUp();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 0) {
            startPullIfAny(ev.getY() - downY);
        }
        return mode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0) {
                    startPullIfAny(dy);
                }
                if (mode != 0 && content != null) {
                    float shown = mode > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(shown / 2);
                    onPullMove(mode > 0, shown);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (mode != 0) {
                    boolean down = mode > 0;
                    mode = 0;
                    onPullRelease(down, ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (down ? dy : -dy) > threshold);
                }
                return true;
            default:
                return true;
        }
    }

    private void startPullIfAny(float dy) {
        if (dy > slop && canPull(true)) {
            mode = 1;
        } else if (dy < -slop && canPull(false)) {
            mode = -1;
        }
    }
}
