package com.taobao.xlab.yzk17.mvp.entity.channel;

public class ChannelPicVo {

    private String picUrl;
    private String category;
    private String tag;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
