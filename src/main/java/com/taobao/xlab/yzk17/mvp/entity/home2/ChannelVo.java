/*
 * Holds the card's post list, which reuses channel PostVo entries by reference and is null until
 * set, and a collect boolean that defaults to false. Neither setter checks its input.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;

import java.util.List;

/**
 * The community card of the home feed: its posts, and whether the card is folded.
 */
public class ChannelVo {

    private List<PostVo> postList;
    private boolean collect;

    public List<PostVo> getPostList() {
        return postList;
    }

    public void setPostList(List<PostVo> postList) {
        this.postList = postList;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
