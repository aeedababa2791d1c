/*
 * Holds one channel picture: its address plus the category and tag strings it is filed under. All
 * three are null until set, and the setters apply no checks.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

public class ChannelPicVo {

    private String picUrl;
    private String category;
    private String tag;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
