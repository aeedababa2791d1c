// Stand-in for the image editor's OpenGL filter engine (a renderer): the on-screen GL steps draw
// nothing; a processed picture is the original, or for the black-and-white filter (index 8) its
// grey version.
package com.alibaba.laiwang.tide.imageeditor.filter.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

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
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        // The picture is drawn into a plain ARGB buffer of its own, whose pixels can be read
        // whatever the picture was made from (decoded, scaled, cropped or turned).
        Bitmap buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.setDensity(mImage.getDensity());
        new Canvas(buffer).drawBitmap(mImage, 0, 0, null);
        if (filterIndex != FILTER_BW) {
            return buffer;
        }
        int[] pixels = new int[width * height];
        buffer.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            pixels[i] = Color.argb(Color.alpha(c), grey, grey, grey);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public void destory() {
        mImage = null;
    }
}
