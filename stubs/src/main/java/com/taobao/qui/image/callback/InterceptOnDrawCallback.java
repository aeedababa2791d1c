// Stand-in for the image view framework's callback: a feature may draw the view itself (true) instead of the view.
package com.taobao.qui.image.callback;

import android.graphics.Canvas;

public interface InterceptOnDrawCallback {
    boolean interceptOnDraw(Canvas canvas);
}
