// Stand-in for the image editor's OpenGL filter engine (a renderer): the on-screen GL steps draw
// nothing; a processed picture is the original, or for the black-and-white filter (index 8) its
// grey version.
package com.alibaba.laiwang.tide.imageeditor.filter.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.alibaba.laiwang.tide.imageeditor.filter.opengl.ImageRenderParamter;

public class ImageFilterHelper {
    private static final int FILTER_BW = 8;
    private Bitmap mImage;

    public ImageFilterHelper() {
    }

    public ImageFilterHelper(boolean offscreen) {
    }

    public void initialize() {
    }

    public void initOpenGLContext(Bitmap bitmap) {
    }

    public void setDrawSrcImageEnvironment() {
    }

    public void setDrawBWImageEnvironment() {
    }

    public int setDrawProcessImageEnvironment(int filterIndex, ImageRenderParamter paramter) {
        return 0;
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
    }

    public Bitmap getImage(int filterIndex) {
        Bitmap result = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (filterIndex == FILTER_BW) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(grey));
        }
        new Canvas(result).drawBitmap(mImage, 0, 0, paint);
        return result;
    }

    public void destory() {
        mImage = null;
    }
}
