// Stand-in for the image view framework's callback: a feature is called around the view's drawing.
package com.taobao.qui.image.callback;

import android.graphics.Canvas;

public interface CanvasCallback {
    void beforeDraw(Canvas canvas);
    void afterDraw(Canvas canvas);
    void beforeDispatchDraw(Canvas canvas);
    void afterDispatchDraw(Canvas canvas);
    void beforeOnDraw(Canvas canvas);
    void afterOnDraw(Canvas canvas);
}
