// Stand-in for the image view framework's callback: a feature is called around the view's layout.
package com.taobao.qui.image.callback;

public interface LayoutCallback {
    void beforeOnLayout(boolean changed, int left, int top, int right, int bottom);
    void afterOnLayout(boolean changed, int left, int top, int right, int bottom);
}
