// Stand-in for com.evvenia.imagepicker.VideoPicker: the video picker's settings, read by
// ui.video.VideoGridActivity.
package com.evvenia.imagepicker;

public class VideoPicker {

    private static final VideoPicker INSTANCE = new VideoPicker();

    private boolean multiMode = true;

    public static VideoPicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
