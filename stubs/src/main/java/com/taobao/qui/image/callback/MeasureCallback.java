// Stand-in for the image view framework's callback: a feature is called around the view's measuring.
package com.taobao.qui.image.callback;

public interface MeasureCallback {
    void beforeOnMeasure(int widthMeasureSpec, int heightMeasureSpec);
    void afterOnMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
