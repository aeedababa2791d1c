// Stand-in for com.evvenia.imagepicker.ImagePicker: the image picker's settings, read by
// ui.image.ImageGridActivity (the loader draws its thumbnails).
package com.evvenia.imagepicker;

import com.evvenia.imagepicker.loader.ImageLoader;

public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean crop;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** This stand-in offers no crop step; the setting is kept for callers that read it. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }
}
