/*
 * Test helpers that tap the way a finger does. The whole window is first laid out at a fixed
 * 1080×4000 size. A down event and an up event are then sent from the decor view to the target's
 * centre, so parent views and hit-testing handle the touch as they would on a device. row() builds
 * a RecyclerView row outside the list's own layout and attaches it to the screen, so clicks posted
 * to that row can still run.
 */
package com.taobao.xlab.yzk17;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** For tests: taps the screen where a user would, so the view under the finger gets the touch; shows a list's rows. */
public class Taps {

    /** Taps the middle of the one shown text that reads exactly {@code label}. */
    public static void onLabel(Activity activity, String label) {
        // The layout happens first, because find() relies on widths and at() relies on on-screen
        // positions.
        View decor = layOut(activity);
        List<TextView> shown = new ArrayList<>();
        find(decor, label, shown);
        // Exactly one visible match is required; no match, or two views with the same text, fails
        // the test.
        assertEquals("shown texts " + label, 1, shown.size());
        at(decor, shown.get(0));
    }

    /** Taps the middle of {@code view}. */
    public static void on(Activity activity, View view) {
        at(layOut(activity), view);
    }

    /** The list's row at a position, made and filled as the list does, shown on the list's screen. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Made and bound through the adapter directly, so any position can be reached without
        // scrolling the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // attached, so that the click's re-enabling (posted to the view) runs
        ((ViewGroup) list.getRootView().findViewById(android.R.id.content)).addView(holder.itemView);
        return holder;
    }

    private static View layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed size gives the same positions on every run.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        return decor;
    }

    private static void find(View v, String label, List<TextView> shown) {
        // isShown() also requires every parent to be visible, and a width above zero leaves out
        // views the layout gave no size.
        if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && label.equals(((TextView) v).getText().toString())) {
            shown.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), label, shown);
            }
        }
    }

    private static void at(View decor, View target) {
        int[] xy = new int[2];
        target.getLocationInWindow(xy);
        // The touch point is the view's centre: a view at (100, 200) that is 300 by 80 is tapped
        // at (250, 240).
        float x = xy[0] + target.getWidth() / 2f, y = xy[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, with no meta state, so the view reads the
        // pair as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click from the up event, so the main looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
