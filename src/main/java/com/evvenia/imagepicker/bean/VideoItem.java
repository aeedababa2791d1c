package com.evvenia.imagepicker.bean;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String name;

    public String path;

    public long size;

    public int width;

    public int height;

    public String mimeType;

    public long addTime;

    public long timeLong;

    /**
     * Items are equal when the path matches ignoring case and addTime is identical; a null path or
     * null o throws NullPointerException.
     */
    public boolean equals(Object o) {
        try {
            VideoItem item = (VideoItem) o;
            return (this.path.equalsIgnoreCase(item.path))
                    && (this.addTime == item.addTime);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached only for a non-VideoItem argument, which then falls back to identity comparison.
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "VideoItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", mimeType='" + mimeType + '\'' +
                ", addTime=" + addTime +
                ", timeLong=" + timeLong +
                '}';
    }
}
