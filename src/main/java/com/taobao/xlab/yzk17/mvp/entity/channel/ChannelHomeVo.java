/*
 * Holds the data for a channel home screen: a list of avatar strings and a list of ChannelVo
 * entries, each read and written through a plain getter and setter.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

import java.util.List;

public class ChannelHomeVo {

    /**
     * Both lists are null until set, and the setters keep the caller's list reference.
     */
    private List<String> avatarList;
    private List<ChannelVo> channelList;

    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public List<ChannelVo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelVo> channelList) {
        this.channelList = channelList;
    }

    @Override
    public String toString() {
        return "ChannelHomeVo{" +
                "avatarList=" + avatarList +
                ", channelList=" + channelList +
                '}';
    }
}
