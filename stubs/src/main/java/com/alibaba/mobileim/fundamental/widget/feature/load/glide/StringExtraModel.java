// Stand-in for the IM SDK's image model: a path and an optional cache key.
package com.alibaba.mobileim.fundamental.widget.feature.load.glide;

public class StringExtraModel {
    public String path;
    public String extra;

    public StringExtraModel(String path, String extra) {
        this.path = path;
        this.extra = extra;
    }
}
