// Stand-in for the image editor's OpenGL filter engine (a renderer): the on-screen GL steps draw
// nothing; a processed picture is the original, or for the black-and-white filter (index 8) its
// grey version.
package com.alibaba.laiwang.tide.imageeditor.filter.helper;

import android.graphics.Bitmap;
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
        int[] pixels = new int[width * height];
        mImage.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filterIndex == FILTER_BW) {
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                pixels[i] = Color.argb(Color.alpha(c), grey, grey, grey);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public void destory() {
        mImage = null;
    }
}
