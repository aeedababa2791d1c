/*
 * Adapter that lets the picker library draw and free pictures through Glide.
 */
package com.taobao.xlab.yzk17.mvp.view.channel.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvenia.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the picker's local pictures with Glide at the size the picker asks for.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is wrapped in a File, so it must be a local file path; centerCrop fills the
        // requested box and trims what overflows.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache(Activity activity) {
        Glide.get(activity).clearMemory();
    }
}
