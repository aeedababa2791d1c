// Stand-in for the IM SDK's shaped image drawing helper: draws the view's image through a bitmap
// shader inside the path a subclass gives, with an optional border.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class ShaderHelper {
    protected int viewWidth;
    protected int viewHeight;
    protected final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;
    private float borderAlpha = 1f;
    private boolean square;
    private Drawable drawable;
    private Bitmap shaderBitmap;
    private BitmapShader shader;

    public void init(Context context, AttributeSet attrs, int defStyle) {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Builds the shader from the current image when it has changed. */
    public void createShader() {
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap != shaderBitmap) {
            shaderBitmap = bitmap;
            shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
            calculate();
        }
    }

    public void onImageDrawableReset(Drawable drawable) {
        this.drawable = drawable;
        createShader();
    }

    public void onSizeChanged(int width, int height) {
        viewWidth = square ? Math.min(width, height) : width;
        viewHeight = square ? viewWidth : height;
        calculate();
    }

    /** false: nothing to draw yet, the view draws itself. */
    public boolean onDraw(Canvas canvas) {
        if (shader == null || viewWidth == 0 || viewHeight == 0) {
            return false;
        }
        draw(canvas, imagePaint, borderPaint);
        return true;
    }

    /** Scales the image to cover the view, then lets the subclass shape it. */
    private void calculate() {
        if (shader == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.max(viewWidth / (float) shaderBitmap.getWidth(), viewHeight / (float) shaderBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - shaderBitmap.getWidth() * scale) / 2, (viewHeight - shaderBitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(matrix);
        calculatePath(viewWidth, viewHeight);
    }

    protected abstract void calculatePath(int width, int height);

    protected abstract void draw(Canvas canvas, Paint imagePaint, Paint borderPaint);

    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        borderPaint.setAlpha((int) (borderAlpha * 255));
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
    }

    public float getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(float borderAlpha) {
        this.borderAlpha = borderAlpha;
        borderPaint.setAlpha((int) (borderAlpha * 255));
    }
}
