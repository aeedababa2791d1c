/*
 * A horizontal scroll view that fills its first XML child with item views from a BaseAdapter. It
 * throws away and rebuilds every item whenever the adapter reports a change. Single-item inserts
 * and removals are posted to the UI thread's queue, so they run after the current call returns and
 * in the order they were requested. Inserted items either get a scale-then-fade animation or use a
 * LayoutTransition, depending on which branch enableLayoutAnimetion took. The view must be
 * inflated with a child before setAdapter, or every operation does nothing.
 */
package com.alibaba.laiwang.tide.imageeditor.common.view;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;

import com.alibaba.laiwang.tide.imageeditor.ImageEditUtils;

/*********************************************
 * Description:
 * Laiwang 水平滚动列表控件
 *
 **********************************************/
public class LaiwangHorizontalScrollView extends HorizontalScrollView {

    private BaseAdapter mAdapter;
    private View inner;
    /**
     * Stays null until enableLayoutAnimetion runs its fallback branch. setObjcetAnimator checks
     * for null first, because unboxing a null Boolean would throw.
     */
    private Boolean oldApiAnimator;

    /**
     * onChanged rebuilds all children, so notifyDataSetChanged recreates every item view instead
     * of updating them in place; onInvalidated is ignored.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            addView();
            invalidate();
        }

        @Override
        public void onInvalidated() {

        }
    };

    public LaiwangHorizontalScrollView(Context context) {
        super(context);
    }

    public LaiwangHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaiwangHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // inner is only captured when the view is inflated from XML with a child; a view built in
        // code keeps inner null.
        if (getChildCount() > 0) inner = getChildAt(0);
        super.onFinishInflate();
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the old adapter stops its notifications from rebuilding this view's
        // children.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataObserver);
        mAdapter = adapter;
        // The adapter must be non-null, because the observer is registered on it here.
        mAdapter.registerDataSetObserver(mDataObserver);
        addView();
    }

    private void addView() {
        // getView is called with a null convertView, so each item comes fresh from the adapter
        // unless the adapter caches views itself (FilterAdapter does this for position 0).
        if (inner != null && mAdapter != null && inner instanceof ViewGroup) {
            ((ViewGroup) inner).removeAllViews();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View itemView = mAdapter.getView(i, null, (ViewGroup) inner);
                ((ViewGroup) inner).addView(itemView);
            }
        }
    }

    public View getView(int position) {
        // Returns the child at that index; getChildAt yields null for indexes that no child
        // occupies.
        return (inner != null && mAdapter != null && position >= 0 && position <= mAdapter.getCount()) ? ((ViewGroup) inner).getChildAt(position) : null;
    }

    public void addView(int position) {
        if (inner != null && mAdapter != null && position >= 0) {
            // Clamps an overlarge index to the append slot. For example, with 5 items, position 9
            // becomes 5.
            if (position > mAdapter.getCount()) position = mAdapter.getCount();
            if (inner instanceof ViewGroup) {
                // Adapter view
                final View itemView = mAdapter.getView(position, null, (ViewGroup) inner);
                final int loaction = position;
                // The view is built now but attached later. getView(position) called straight
                // after this does not yet see the new child.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) inner).addView(itemView, loaction);
                        // Only animates when oldApiAnimator is true; otherwise any
                        // LayoutTransition on inner handles the appearance.
                        setObjcetAnimator(itemView);
                    }
                });
            }
        }
    }

    /**
     * This overload takes an item index and scrolls to that child's left edge with a vertical
     * offset of 0.
     */
    public void scrollTo(int position) {
        if (inner != null && mAdapter != null) {
            // getChildAt returns null for an index with no child, so out-of-range positions leave
            // the scroll position unchanged.
            View itemView = ((ViewGroup) inner).getChildAt(position);
            if (itemView != null) {
                scrollTo(itemView.getLeft(), 0);
            }
        }
    }

    @Override
    public void removeViewAt(final int position) {
        // The bound is checked against the adapter's count, not the current child count. The
        // removal is posted, so it runs after any insert posted before it.
        if (inner != null && mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
            if (inner instanceof ViewGroup) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) inner).removeViewAt(position);
                    }
                });
            }
        }
    }

    private void setObjcetAnimator(View target) {
        if (oldApiAnimator != null && oldApiAnimator) {
            // 依次播放横向缩放与淡入动画
            AnimatorSet as = new AnimatorSet();
            // AnimatorSet.setDuration applies 800 ms to each child animation, so scale and fade
            // together take 1600 ms. The 0, 0, 1 keyframes hold scaleX at 0 for the first half of
            // the scale step.
            as.playSequentially(ObjectAnimator.ofFloat(target, "scaleX", 0f, 0f, 1f)
                    , ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
            as.setDuration(800).start();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void enableLayoutAnimetion(boolean isEnable) {
        // Takes the ObjectAnimator fallback and returns before creating a LayoutTransition.
        if (!ImageEditUtils.isCompatibleApiLevel(Build.VERSION_CODES.HONEYCOMB)) {
            oldApiAnimator = true;
            return;
        }
        if (inner instanceof ViewGroup) {
            // Add layout transition
            try {
                LayoutTransition transitioner = new LayoutTransition();
                transitioner.setDuration(800);
                // Setting the disappearing animators to null makes removals take effect without
                // animation.
                transitioner.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
                transitioner.setAnimator(LayoutTransition.DISAPPEARING, null);
                // New items wait 600 ms before their 800 ms appear animation starts.
                transitioner.setStartDelay(LayoutTransition.APPEARING, 600);
                if (isEnable) {
                    ((ViewGroup) inner).setLayoutTransition(transitioner);
                } else {
                    ((ViewGroup) inner).setLayoutTransition(null);
                }
            } catch (Throwable ex) {
                // Any failure while setting up the transition is only logged, and inner keeps its
                // previous transition.
                ex.printStackTrace();
            }
        }
    }
}
