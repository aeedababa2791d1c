/*
 * Draws an image inside a speech-bubble outline by supplying a BubbleShader as the helper that
 * ShaderFeature draws with, and can paint a translucent black fill over the bubble's border path
 * as a loading background. The shader exists only after createImageViewHelper runs through the
 * parent's getPathHelper, so before that the arrow and triangle getters return defaults and the
 * setters do nothing. The loading fill is drawn only when isGif is false and isLoadingBackground
 * is true; the static setLoadingBackgroundEnable toggles isGif on the feature attached to a
 * WXNetworkImageView.
 */
package com.alibaba.mobileim.fundamental.widget.image.feature.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.alibaba.mobileim.fundamental.widget.BubbleShader;
import com.alibaba.mobileim.fundamental.widget.ShaderHelper;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.taobao.qui.image.callback.CanvasCallback;

/**
 * 为图像添加气泡效果
 */
public class BubbleFeature extends ShaderFeature implements CanvasCallback {

    /**
     * Set by createImageViewHelper; stays null until the parent first asks for its helper.
     */
    private BubbleShader shader;
    public boolean isLoadingBackground = false;
    Path LoadingBackgroundPath = new Path();
    Paint LoadingBackgroundPaint = new Paint();
    /**
     * isGif starts true, so no loading fill appears until setLoadingBackgroundEnable(view, true)
     * clears it.
     */
    public BubbleFeature(Context context) {//用于显示loading背景
        // Alpha 150 of 255 makes the fill roughly 59% opaque black.
        LoadingBackgroundPaint.setColor(Color.argb(150, 0, 0, 0));
        LoadingBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        LoadingBackgroundPath.setFillType(Path.FillType.WINDING);
        isGif = true;
        this.mContext = context;
    }

    /**
     * Set in the constructor and read by createImageViewHelper to build the shader.
     */
    protected Context mContext;
    public boolean isGif;

    @Override
    protected ShaderHelper createImageViewHelper() {
        shader = new BubbleShader(mContext);
        return shader;
    }

    @Override
    public void beforeDraw(Canvas canvas) {

    }

    @Override
    public void afterDraw(Canvas canvas) {

    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {

    }

    @Override
    public void beforeOnDraw(Canvas canvas) {

    }

    @Override
    public boolean interceptOnDraw(Canvas canvas) {
        // The parent draws the image first, so the fill lies on top of it.
        boolean result = super.interceptOnDraw(canvas);
        if (!isGif && isLoadingBackground) {
            // Reset on every draw; otherwise each frame would append another copy of the border
            // path.
            LoadingBackgroundPath.reset();
            LoadingBackgroundPath.addPath(shader.getBorderPath());
            LoadingBackgroundPath.close();
            canvas.drawPath(LoadingBackgroundPath, LoadingBackgroundPaint);
        }
        return result;
    }

    @Override
    public void afterOnDraw(Canvas canvas) {

    }

    public int getTriangleHeightPx() {
        return shader != null ? shader.getTriangleHeightPx() : 0;
    }

    /**
     * Invalidates the host so the bubble is redrawn at the new triangle height.
     */
    public void setTriangleHeightPx(int triangleHeightPx) {
        if (null != shader) {
            shader.setTriangleHeightPx(triangleHeightPx);
            if (null != getHost()) {
                getHost().invalidate();
            }
        }
    }

    public BubbleShader.ArrowPosition getArrowPosition() {
        return shader != null ? shader.getArrowPosition() : BubbleShader.ArrowPosition.LEFT;
    }

    public void setArrowPosition(BubbleShader.ArrowPosition mArrowPosition) {
        if (null != shader) {
            shader.setArrowPosition(mArrowPosition);
            if (null != getHost()) {
                getHost().invalidate();
            }
        }
    }

    /**
     * 为BubbleFeature添加loading背景显示
     */

    public static void setLoadingBackgroundEnable(View imageView, boolean val) {
        // Only WXNetworkImageView hosts can carry the feature; anything else, including null, is
        // ignored.
        if (imageView == null || !(imageView instanceof WXNetworkImageView)) {
            return;
        }

        WXNetworkImageView wxImageView = (WXNetworkImageView) imageView;
        BubbleFeature bubbleFeature = (BubbleFeature) wxImageView.findIMFeature(BubbleFeature.class);
        if (bubbleFeature != null) {
            // For val true, isGif becomes false; the fill still needs isLoadingBackground to be
            // true as well.
            bubbleFeature.isGif = !val;
        }
    }
}
