/*
 * Draws the host ImageView's bitmap as a rounded rectangle (the default) or a circle by filling
 * that shape with a BitmapShader. The size hooks keep the geometry: afterOnMeasure sets diameter
 * and radius for the circle type, and afterOnSizeChanged sets the rectangle for the round type.
 * interceptOnDraw rebuilds the shader from the current bitmap on each draw and fills the shape.
 * The geometry for a type is computed only when its hook runs while that type is set, so the type
 * is meant to be chosen before layout.
 */
package com.alibaba.mobileim.fundamental.widget.image.feature.extend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.utility.IMUtil;
import com.taobao.qui.image.callback.InterceptOnDrawCallback;
import com.taobao.qui.image.callback.MeasureCallback;
import com.taobao.qui.image.callback.SizeChangeCallback;
import com.taobao.qui.image.feature.AbsFeature;

/**
 * 圆角支持 
 */
public class RoundRectFeature extends AbsFeature<ImageView> implements  InterceptOnDrawCallback, MeasureCallback, SizeChangeCallback {

    /**
     * Circle diameter: the smaller of the measured width and height.
     */
    private int mWidth;
    private Paint mBitmapPaint = new Paint();
    /**
     * The default is stored as given; values passed to setBorderRadius go through IMUtil.dip2px
     * first.
     */
    private static final int BODER_RADIUS_DEFAULT = 10;
    private int mBorderRadius; //圆角半径
    private RectF mRoundRect;

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Half of mWidth; also the circle's center coordinate on both axes.
     */
    private int mRadius; //圆形半径
    private BitmapShader mBitmapShader;
    private Matrix mMatrix = new Matrix();
    private int type;

    public RoundRectFeature() {
        mBitmapPaint.setAntiAlias(true);
        mBorderRadius = BODER_RADIUS_DEFAULT;
        type = TYPE_ROUND;
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {


    }

    public void setBorderRadius(int borderRadius) {
        int val = IMUtil.dip2px(IMChannel.getApplication(), borderRadius);
        if (mBorderRadius != val) {
            mBorderRadius = val;
        }
    }

    /**
     * Any value other than the two constants ends up as TYPE_CIRCLE; for example, setType(5)
     * stores 5 and then replaces it with TYPE_CIRCLE.
     */
    public void setType(int type){
        if(this.type != type){
            this.type = type;
            if(this.type != TYPE_ROUND && this.type != TYPE_CIRCLE){
                this.type = TYPE_CIRCLE;
            }
        }
    }

    private void setUpShader(Bitmap bmp){
        // CLAMP repeats the bitmap's edge pixels past its borders.
        mBitmapShader = new BitmapShader(bmp,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if(type == TYPE_CIRCLE){
            // Scales so that the bitmap's shorter side spans the diameter; for example, a 200x300
            // bitmap with mWidth 100 gives scale 0.5.
            int bSize = Math.min(bmp.getWidth(),bmp.getHeight());
            scale = mWidth * 1.0f/bSize;
        }else if(type == TYPE_ROUND){
            Log.e("RoundRectFeature","b'w = "+bmp.getWidth()+" , b'h = "+bmp.getHeight());
            // Scales so the bitmap covers the whole view; for example, a 100x50 bitmap in a
            // 200x200 view gives max(2, 4) = 4, and the excess past the right edge is cut off.
            if(bmp.getWidth() != getHost().getWidth() || bmp.getHeight() != getHost().getHeight()){
                scale = Math.max(getHost().getWidth() * 1.0f/bmp.getWidth()
                        ,getHost().getHeight() * 1.0f/bmp.getHeight());
            }
        }
        // The same factor on both axes keeps the bitmap's aspect ratio; scaling starts from the
        // top-left origin.
        mMatrix.setScale(scale,scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    @Override
    public void beforeOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    }

    @Override
    public void afterOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the circle type records a size here.
        if(getHost() != null && type == TYPE_CIRCLE){
            mWidth = Math.min(getHost().getMeasuredWidth(), getHost().getMeasuredHeight());
            mRadius = mWidth/2 ;
        }
    }

    @Override
    public void beforeOnSizeChanged(int w, int h, int oldw, int oldh) {

    }

    @Override
    public void afterOnSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the round type builds its rectangle, which covers the full new view size.
        if(type == TYPE_ROUND){
            mRoundRect = new RectF(0,0, w, h);
        }
    }

    @Override
    public boolean interceptOnDraw(Canvas canvas) {
        if(getHost() != null){
            Drawable  drawable = getHost().getDrawable();
            // Returns true on every path, including these, where nothing is drawn.
            if (!(drawable instanceof  BitmapDrawable)) {
                return true;
            }
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if (bitmap == null) {
                return true;
            }
            long start = System.currentTimeMillis();
            canvas.save();
            // Rebuilt on each draw so a changed bitmap or view size is picked up; the elapsed time
            // is logged.
            setUpShader(bitmap);
            if(type == TYPE_ROUND){
                canvas.drawRoundRect(mRoundRect, mBorderRadius, mBorderRadius,mBitmapPaint);
            }else{
                // The circle sits in the top-left square of side mWidth.
                canvas.drawCircle(mRadius,mRadius,mRadius,mBitmapPaint);
            }
            canvas.restore();
            WxLog.i("RoundRectFeature", "spend time=" + (System.currentTimeMillis() - start));
        }
        return true;
    }
}
