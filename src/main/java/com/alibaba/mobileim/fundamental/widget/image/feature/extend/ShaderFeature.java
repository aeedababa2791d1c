/*
 * Base for features that pass measuring, drawing and size changes of the host ImageView to a
 * ShaderHelper that each subclass supplies through createImageViewHelper. getPathHelper creates
 * the helper on first use and calls createShader on every access, including from the property
 * setters. The measure, draw and size hooks reach the helper only when mIsEnableCustomDraw is
 * true, which is false by default. The border and square setters update the helper whatever that
 * flag is, then invalidate the host so the next draw uses the new values.
 */
package com.alibaba.mobileim.fundamental.widget.image.feature.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.mobileim.fundamental.widget.ShaderHelper;
import com.taobao.qui.image.callback.InterceptOnDrawCallback;
import com.taobao.qui.image.callback.InterceptOnMeasureCallback;
import com.taobao.qui.image.callback.SizeChangeCallback;
import com.taobao.qui.image.feature.AbsFeature;

public abstract class ShaderFeature extends AbsFeature<ImageView> implements InterceptOnMeasureCallback,
        InterceptOnDrawCallback, SizeChangeCallback {

    /**
     * Gates every hook below; changed only through setIsEnableCustomDraw.
     */
    protected  boolean mIsEnableCustomDraw = false;

    /**
     * Created on first use by getPathHelper and never replaced after that.
     */
    private ShaderHelper pathHelper;
    boolean isLoadingMark = true;

    private static final boolean DEBUG = false;

    protected abstract ShaderHelper createImageViewHelper();

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {
        // Creates the helper early so that it can read the view's attributes during construction.
        getPathHelper().init(context, attrs, defStyle);
    }

    protected ShaderHelper getPathHelper() {
        if (pathHelper == null) pathHelper = createImageViewHelper();
        // Runs on every access, not only the first.
        pathHelper.createShader();
        return pathHelper;
    }

    @Override
    public boolean interceptOnMeasure(int widthMeasureSpec, int heightMeasureSpec, int[] result) {

        if (mIsEnableCustomDraw) {
            // Gives the helper the current drawable before it reports whether the view is square.
            getPathHelper().onImageDrawableReset(getHost().getDrawable());
        }
        if (mIsEnableCustomDraw && getPathHelper().isSquare()) {
            result[0] = widthMeasureSpec;
            result[1] = widthMeasureSpec;
        } else {
            result[0] = widthMeasureSpec;
            result[1] = widthMeasureSpec;
        }

        return false;
    }


    @Override
    public boolean interceptOnDraw(Canvas canvas) {
        boolean  result = false;
        if (mIsEnableCustomDraw) {
            getPathHelper().onImageDrawableReset(getHost().getDrawable());
            // Result stays false when custom drawing is off.
            result = getPathHelper().onDraw(canvas);
        }
        return result;
    }

    @Override
    public void beforeOnSizeChanged(int w, int h, int oldw, int oldh) {
        if (mIsEnableCustomDraw) {
            // Refreshes the drawable before the resize so the helper sizes against the current
            // image.
            getPathHelper().onImageDrawableReset(getHost().getDrawable());
        }
    }

    @Override
    public void afterOnSizeChanged(int w, int h, int oldw, int oldh) {
        if (mIsEnableCustomDraw) {
            getPathHelper().onSizeChanged(w, h);
        }
    }

    /**
     * Each setter changes the helper and then redraws the host if it is attached.
     */
    public void setBorderColor(int borderColor) {
        getPathHelper().setBorderColor(borderColor);
        if (null != getHost()) {
            getHost().invalidate();
        }
    }

    public int getBorderWidth() {
        return getPathHelper().getBorderWidth();
    }

    public void setBorderWidth(int borderWidth) {
        getPathHelper().setBorderWidth(borderWidth);
        if (null != getHost()) {
            getHost().invalidate();
        }
    }

    public float getBorderAlpha() {
        return getPathHelper().getBorderAlpha();
    }

    public void setBorderAlpha(float borderAlpha) {
        getPathHelper().setBorderAlpha(borderAlpha);
        if (null != getHost()) {
            getHost().invalidate();
        }
    }

    public void setSquare(boolean isSquare) {
        getPathHelper().setSquare(isSquare);
        if (null != getHost()) {
            getHost().invalidate();
        }
    }

    public boolean isEnableCustomDraw() {
        return mIsEnableCustomDraw;
    }

    /**
     * Only stores the flag, with no invalidate; it takes effect on the next measure, size change
     * or draw.
     */
    public void setIsEnableCustomDraw(boolean mIsEnable) {
        this.mIsEnableCustomDraw = mIsEnable;
    }

}
