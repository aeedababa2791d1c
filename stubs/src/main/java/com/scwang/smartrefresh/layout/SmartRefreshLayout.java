// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.1): a pull layout
// (SmartPullableLayout's gesture) around its content. A pull down or autoRefresh() shows the header
// and calls the OnRefreshListener; a pull up (when load-more is on) shows the footer and calls the
// OnLoadMoreListener; finishRefresh / finishLoadMore put them away.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.hwang.widgets.SmartPullableLayout;

public class SmartRefreshLayout extends SmartPullableLayout implements RefreshLayout, RefreshKernel {

    private RefreshHeader header;
    /** Shown as the header while no RefreshHeader is set. */
    private View defaultHeader;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /**
     * Load-more is on from the start here. In the library it starts off, and setOnLoadMoreListener
     * turns it on unless it was set by hand.
     */
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultHeader = new ProgressBar(context);
        defaultHeader.setVisibility(GONE);
        addView(defaultHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        // The content is the child inflated after the default header.
        removeView(defaultHeader);
        super.onFinishInflate();
        addView(defaultHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshHeader(RefreshHeader header) {
        removeView(this.header != null ? this.header.getView() : defaultHeader);
        this.header = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header has not been measured yet, so the height passed is 0 and the max drag is
        // threshold. The library calls onInitialized from onMeasure with the measured height and
        // its max drag rate times that height.
        header.onInitialized(this, view.getMeasuredHeight(), threshold);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer.getView();
        this.footer.setVisibility(GONE);
        addView(this.footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** The footer here always sits right under the content, loaded or not. */
    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
    }

    @Override
    public void autoRefresh() {
        if (state == RefreshState.None) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        int stay = header != null ? header.onFinish(this, success) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView().setVisibility(GONE);
                setState(RefreshState.None);
                stopPullBehavior();
            }
        }, stay);
    }

    @Override
    public void finishRefresh(final int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(true);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        if (state != RefreshState.Loading) {
            return;
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        setState(RefreshState.None);
        stopPullBehavior();
    }

    @Override
    protected boolean canPull(boolean down) {
        return state == RefreshState.None && (down ? enableRefresh : enableLoadMore) && super.canPull(down);
    }

    @Override
    protected void onPullMove(boolean down, float dy) {
        if (down && header != null) {
            setState(dy > threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            // This is called only while the finger drags, whereas the library keeps calling
            // onMoving with isDragging false while the header animates back.
            header.onMoving(true, dy / threshold, (int) dy, headerView().getHeight(), threshold);
        }
    }

    @Override
    protected void onPullRelease(boolean down, boolean far) {
        if (down && header != null) {
            header.onReleased(this, headerView().getHeight(), threshold);
        }
        if (!far) {
            setState(RefreshState.None);
        } else if (down) {
            startRefresh();
        } else {
            setState(RefreshState.Loading);
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        View view = headerView();
        view.setVisibility(VISIBLE);
        if (header != null) {
            header.onStartAnimator(this, view.getHeight(), threshold);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private View headerView() {
        return header != null ? header.getView() : defaultHeader;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old != newState && header != null) {
            header.onStateChanged(this, old, newState);
        }
    }
}
