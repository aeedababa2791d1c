/*
 * Declares the image loader contract: draw an image path into an ImageView at a given size, and
 * clear its memory cache.
 */
package com.evvenia.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    /**
     * display image
     * @param path
     * @param imageView
     */
    void displayImage(Activity activity ,String path,ImageView imageView,int width,int height);

  void clearMemoryCache(Activity activity);
}
