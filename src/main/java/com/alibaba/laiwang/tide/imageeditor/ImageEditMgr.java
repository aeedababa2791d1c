/*
 * Holds one shared set of watermark text (user name and location) and the fit-to-view geometry of
 * a background bitmap. calculateParameters must run before combineBitmap. It stores the scale and
 * centring offsets. combineBitmap then uses them to map an overlay drawn in view pixels back onto
 * the full-size bitmap.
 */
package com.alibaba.laiwang.tide.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class ImageEditMgr {
    private static ImageEditMgr sInstance = null;

    private String mCurrentUserName;
    private String mLocation = "";
    private int mOffsetX = -1;
    private int mOffsetY = -1;
    private float mBitmapScale;
    /**
     * Creates the instance lazily; the lock makes concurrent first calls share one instance.
     */
    public synchronized static ImageEditMgr getInstance() {
        if(sInstance == null) {
            sInstance = new ImageEditMgr();
        }
        return sInstance;
    }

    /**
     * 水印中的用户名
     */
    public String getCurrentUserName() {
        return mCurrentUserName;
    }

    public void setCurrentUserName(String mCurrentUserName) {
        this.mCurrentUserName = mCurrentUserName;
    }

    /**
     * 水印中的地名
     */
    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    /**
     * 计算图片在布局中的缩放比例和偏移
     */
    public void calculateParameters(Bitmap bgBitmap, int viewWidth, int viewHeight) {
        // A null bitmap leaves the earlier scale and offsets in place.
        if (bgBitmap != null) {
            int bitmapWidth = bgBitmap.getWidth();
            int bitmapHeight = bgBitmap.getHeight();
            float bitmapRate = ((float) bitmapWidth / (float) bitmapHeight);
            float viewRate = ((float) viewWidth / (float) viewHeight);
            // Fits the bitmap inside the view and centres it on the loose axis. Example: a
            // 1000x2000 bitmap in a 1080x1920 view has rates 0.5 < 0.5625, so height fits: scale
            // 0.96, scaled width 960, mOffsetX (1080-960)>>1 = 60, mOffsetY 0.
            if (bitmapRate < viewRate) {
                int bitmapScaledHeight = viewHeight;
                mBitmapScale = (float) bitmapScaledHeight / (float) bitmapHeight;
                int bitmapScaledWidth = (int) (bitmapWidth * mBitmapScale);
                mOffsetX = (viewWidth - bitmapScaledWidth) >> 1;
                mOffsetY = 0;
            } else {
                int bitmapScaledWidth = viewWidth;
                mBitmapScale = (float) bitmapScaledWidth / (float) bitmapWidth;
                int bimapScaledHeight = (int) (bitmapHeight * mBitmapScale);
                mOffsetX = 0;
                mOffsetY = (viewHeight - bimapScaledHeight) >> 1;
            }
        }
    }

    /**
     * 图片处理完成后与编辑层合并
     */
    public Bitmap combineBitmap(Bitmap bgBitmap, Bitmap upLayerbitmap) {
        Bitmap combinedResult = Bitmap.createBitmap(bgBitmap.getWidth(),
                bgBitmap.getHeight(), bgBitmap.getConfig());
        Canvas canvas = new Canvas(combinedResult);
        canvas.drawBitmap(bgBitmap, new Matrix(), null);
        // Dividing by the scale turns view pixels into bitmap pixels. The overlay starts at the
        // view's origin, so it lands at minus the offset. With scale 0.96 and offset 60 this gives
        // x -62 and a 1080-wide layer scaled to 1125.
        int upLayerBitmapX = (int) ((mOffsetX / mBitmapScale) * -1.0f);
        int upLayerBitmapY = (int) ((mOffsetY / mBitmapScale) * -1.0f);
        int width = (int) (upLayerbitmap.getWidth() / mBitmapScale);
        int height = (int) (upLayerbitmap.getHeight() / mBitmapScale);
        Bitmap textBitmap = Bitmap.createScaledBitmap(upLayerbitmap, width, height, true);
        canvas.drawBitmap(textBitmap, upLayerBitmapX, upLayerBitmapY, null);
        // The background is recycled here, so callers must use only the returned bitmap
        // afterwards.
        bgBitmap.recycle();
        return combinedResult;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public float getBitmapScale() {
        return mBitmapScale;
    }
}
