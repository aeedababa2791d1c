// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (1.1): what listeners may call on
// the layout that called them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void autoRefresh();

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadMore();
}
