// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState: the layout's states.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library has more states, such as PullUpToLoad, ReleaseToLoad and LoadFinish.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, Loading
}
