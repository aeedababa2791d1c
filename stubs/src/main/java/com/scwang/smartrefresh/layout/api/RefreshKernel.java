// Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel: the layout's handle given to a
// header when it is set up (the app's header asks nothing of it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
