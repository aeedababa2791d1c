/*
 * Holds one channel: a numeric id, display strings for name, icon and remark, and the list of its
 * pictures as ChannelPicVo entries. The list is stored and returned as the same reference the
 * setter was given, so changes made through either side are seen by both. It is null until set.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

import java.util.List;

public class ChannelVo {

    private long id;
    private String name;
    private String icon;
    private String remark;
    private List<ChannelPicVo> picUrlList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ChannelPicVo> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<ChannelPicVo> picUrlList) {
        this.picUrlList = picUrlList;
    }
}
