// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter: a view shown under the content
// while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView is here, while the library's RefreshFooter also has the header-style callbacks and
 * setNoMoreData.
 */
public interface RefreshFooter {
    View getView();
}
