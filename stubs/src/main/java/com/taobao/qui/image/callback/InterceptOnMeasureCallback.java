// Stand-in for the image view framework's callback: a feature may measure the view itself (true, size in result).
package com.taobao.qui.image.callback;

public interface InterceptOnMeasureCallback {
    boolean interceptOnMeasure(int widthMeasureSpec, int heightMeasureSpec, int[] result);
}
