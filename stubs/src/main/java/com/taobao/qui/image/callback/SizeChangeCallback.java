// Stand-in for the image view framework's callback: a feature is called around the view's size change.
package com.taobao.qui.image.callback;

public interface SizeChangeCallback {
    void beforeOnSizeChanged(int w, int h, int oldw, int oldh);
    void afterOnSizeChanged(int w, int h, int oldw, int oldh);
}
