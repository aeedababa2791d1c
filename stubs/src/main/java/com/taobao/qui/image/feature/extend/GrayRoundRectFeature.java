// Stand-in for the image view framework's head-image feature: draws the picture clipped to a
// rounded rectangle (or a circle when round), in grey when asked.
package com.taobao.qui.image.feature.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.qui.image.callback.InterceptOnDrawCallback;
import com.taobao.qui.image.feature.AbsFeature;

public class GrayRoundRectFeature extends AbsFeature<ImageView> implements InterceptOnDrawCallback {
    private boolean mGray;
    private boolean mRound;
    private int mBorderRadius;

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {
    }

    public GrayRoundRectFeature setGrayEnable(boolean gray) {
        mGray = gray;
        return this;
    }

    public GrayRoundRectFeature setRound(boolean round) {
        mRound = round;
        return this;
    }

    public GrayRoundRectFeature setBorderRadius(int radius) {
        mBorderRadius = radius;
        return this;
    }

    @Override
    public boolean interceptOnDraw(Canvas canvas) {
        ImageView host = getHost();
        Drawable drawable = host == null ? null : host.getDrawable();
        if (drawable == null) {
            return false;
        }
        RectF bounds = new RectF(0, 0, host.getWidth(), host.getHeight());
        float radius = mRound ? Math.min(bounds.width(), bounds.height()) / 2 : mBorderRadius;
        Path clip = new Path();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(mGray ? 0 : 1);
        canvas.save();
        canvas.clipPath(clip);
        drawable.setColorFilter(mGray ? new ColorMatrixColorFilter(matrix) : null);
        drawable.setBounds(0, 0, host.getWidth(), host.getHeight());
        drawable.draw(canvas);
        canvas.restore();
        return true;
    }
}
