// Stand-in for com.andview.refreshview.XRefreshView (3.6 API): a pull layout (SmartPullableLayout's
// gesture) around a list or scroll view. A pull down, setAutoRefresh or startRefresh() refreshes;
// a pull up, reaching the end with auto load-more, or notifyLoadMore() loads more; each tells the
// listener and walks the custom header and footer (IHeaderCallBack / IFooterCallBack, or the
// adapter's load-more view) through their states until stopRefresh / stopLoadMore /
// setLoadComplete.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import me.hwang.widgets.SmartPullableLayout;

public class XRefreshView extends SmartPullableLayout {

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private SimpleXRefreshListener listener;
    /**
     * Without setCustomHeaderView or setCustomFooterView, header and footer stay null, so a
     * refresh shows no header and a list without a BaseRecyclerAdapter load-more view shows no
     * footer. The XRefreshView library instead falls back to its own default header and footer
     * views.
     */
    private View header;
    private View footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean pullUpWhenLoadCompleted;
    private boolean releaseToLoadMore = true;
    private int pinnedTime;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private long lastRefreshTime = System.currentTimeMillis();

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContentView();
                    if (autoLoadMore && pullLoadEnable && !loading && !refreshing && !loadComplete
                            && content != null && content.canScrollVertically(-1)
                            && !content.canScrollVertically(1)) {
                        startLoadMore(true);
                    }
                }
            };

    public XRefreshView(Context context) {
        super(context);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        IFooterCallBack f = footerCallBack();
        if (f != null && !enable) {
            f.show(false);
        }
    }

    /** When true, refreshes once the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        IFooterCallBack f = footerCallBack();
        if (f != null && !autoLoadMore) {
            f.callWhenNotAutoLoadMore(this);
        }
    }

    /** How long (ms) the header stays with its finish text after a refresh ends. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        pullUpWhenLoadCompleted = enable;
    }

    /** When false, a pull up loads as soon as it passes the threshold instead of on release. */
    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    // Tweaks of the library's spring animation; this stand-in moves the content only while the
    // finger pulls it and only in a direction it acts on, so these have nothing to change.
    public void setScrollBackDuration(int duration) {
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
    }

    public void setMoveForHorizontal(boolean move) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void setCustomHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showHeader(false);
    }

    public void setCustomFooterView(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (footer instanceof IFooterCallBack) {
            ((IFooterCallBack) footer).show(false);
            if (!autoLoadMore) {
                ((IFooterCallBack) footer).callWhenNotAutoLoadMore(this);
            }
        }
    }

    public void startRefresh() {
        startRefresh(false);
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        stopPullBehavior();
        lastRefreshTime = System.currentTimeMillis();
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).onStateFinish(success);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    showHeader(false);
                }
            }
        }, pinnedTime);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        if (!loading) {
            return;
        }
        loading = false;
        stopPullBehavior();
        IFooterCallBack f = footerCallBack();
        if (f != null && !loadComplete) {
            f.onStateFinish(hideFooter);
            if (hideFooter && f == footer) {
                f.show(false);
            }
        }
    }

    /** complete: no more pages; the footer says so and pulling up stops loading. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loading = false;
            stopPullBehavior();
        }
        IFooterCallBack f = footerCallBack();
        if (f != null) {
            if (complete) {
                f.onStateComplete();
                f.show(true);
            } else {
                f.onStateReady();
                f.show(f != footer);
            }
        }
    }

    /** Loads more now, as a tap on a non-automatic footer asks. */
    public void notifyLoadMore() {
        if (!loading && !refreshing && !loadComplete) {
            startLoadMore(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean canPull(boolean down) {
        if (refreshing || loading) {
            return false;
        }
        if (down) {
            return pullRefreshEnable && super.canPull(true);
        }
        return pullLoadEnable && (!loadComplete || pullUpWhenLoadCompleted) && super.canPull(false);
    }

    @Override
    protected void onPullMove(boolean down, float dy) {
        if (down && header instanceof IHeaderCallBack) {
            IHeaderCallBack h = (IHeaderCallBack) header;
            showHeader(true);
            h.onHeaderMove(dy / threshold, (int) dy, 0);
            if (dy > threshold) {
                h.onStateReady();
            } else {
                h.onStateNormal();
            }
        } else if (!down) {
            IFooterCallBack f = footerCallBack();
            if (!releaseToLoadMore && -dy > threshold) {
                startLoadMore(false);
            } else if (f != null && -dy > threshold) {
                f.onReleaseToLoadMore();
            }
        }
    }

    @Override
    protected void onPullRelease(boolean down, boolean far) {
        if (down) {
            if (far) {
                startRefresh(true);
            } else if (!refreshing) {
                showHeader(false);
            }
        } else if (far && !loading) {
            startLoadMore(false);
        }
    }

    private void startRefresh(boolean isPullDown) {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        showHeader(true);
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).setRefreshTime(lastRefreshTime);
            ((IHeaderCallBack) header).onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh(isPullDown);
        }
    }

    private void startLoadMore(boolean isSilence) {
        if (loading || refreshing) {
            return;
        }
        loading = true;
        IFooterCallBack f = footerCallBack();
        if (f != null) {
            f.show(true);
            f.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(isSilence);
        }
    }

    private void showHeader(boolean show) {
        if (header instanceof IHeaderCallBack) {
            if (show) {
                ((IHeaderCallBack) header).show();
            } else {
                ((IHeaderCallBack) header).hide();
            }
        } else if (header != null) {
            header.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** The footer view given here, else the load-more row of the list's adapter. */
    private IFooterCallBack footerCallBack() {
        if (footer instanceof IFooterCallBack) {
            return (IFooterCallBack) footer;
        }
        View content = getContentView();
        if (content instanceof RecyclerView
                && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            View loadMore = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
            if (loadMore instanceof IFooterCallBack) {
                return (IFooterCallBack) loadMore;
            }
        }
        return null;
    }
}
