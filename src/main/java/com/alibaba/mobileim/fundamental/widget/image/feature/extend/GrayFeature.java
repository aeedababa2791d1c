/*
 * Draws the host ImageView's bitmap through a saturation-zero color filter, in place of the normal
 * draw, so it appears in grayscale; setGray switches the filter and the interception on or off
 * together.
 */
package com.alibaba.mobileim.fundamental.widget.image.feature.extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.mobileim.channel.util.WxLog;
import com.taobao.qui.image.callback.InterceptOnDrawCallback;
import com.taobao.qui.image.feature.AbsFeature;

public class GrayFeature extends AbsFeature<ImageView> implements InterceptOnDrawCallback{

    private Paint paint = new Paint();
    /**
     * Built once in the static block and shared by every instance; saturation 0 reduces each pixel
     * to its gray level.
     */
    private static ColorMatrixColorFilter matrixColorFilter;

    private boolean isGray = true;
    static {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        matrixColorFilter = new ColorMatrixColorFilter(cm);

    }
    /**
     * Applies the default so the paint already carries the filter before the first draw.
     */
    public GrayFeature() {
        setGray(isGray);
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {

    }

    @Override
    public boolean interceptOnDraw(Canvas canvas) {
        // Returning false on each of these early exits leaves the image to the normal draw.
        if (!isGray) return false;
        if (getHost() == null) return false;
        Drawable  drawable = getHost().getDrawable();
        // Only bitmap drawables are handled; other drawables are drawn unchanged.
        if (!(drawable instanceof  BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if (bitmap == null) {
            return false;
        }
        long start = System.currentTimeMillis();
        canvas.save();
        // A null source rect takes the whole bitmap and scales it into the drawable's bounds.
        canvas.drawBitmap(bitmap, null, drawable.getBounds(), paint);
        canvas.restore();

        WxLog.i("GrayFeature", "spend time=" + (System.currentTimeMillis() - start));
        // True is returned only on the path that drew the bitmap.
        return true;
    }

    /**
     * Returns this so calls can be chained; false clears the filter and makes interceptOnDraw
     * return early.
     */
    public GrayFeature setGray(boolean isGray) {
        this.isGray = isGray;
        if (this.isGray) {
            paint.setColorFilter(matrixColorFilter);
        } else {
            paint.setColorFilter(null);
        }
        return this;
    }
}
