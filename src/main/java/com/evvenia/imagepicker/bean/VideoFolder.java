package com.evvenia.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {
    public String name;
    public String path;
    public VideoItem cover;
    public ArrayList<VideoItem> videos;

    /**
     * Folders are equal when both path and name match ignoring case; a null field or null o throws
     * NullPointerException.
     */
    public boolean equals(Object o) {
        try {
            VideoFolder other = (VideoFolder) o;
            return (this.path.equalsIgnoreCase(other.path))
                    && (this.name.equalsIgnoreCase(other.name));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
