/*
 * Holds one filter's preview drawable id, display name and numeric filter index; there are no
 * setters, and the index is independent of the entry's list position.
 */
package com.alibaba.laiwang.tide.imageeditor.filter;

public class ImageFilter {
    private int imageResId;
    private String filterName;
    private int filterIndex;

    public ImageFilter(int imageResId, String filterName, int filterIndex){
        this.imageResId = imageResId;
        this.filterName = filterName;
        this.filterIndex = filterIndex;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterIndex() {
        return filterIndex;
    }
}
