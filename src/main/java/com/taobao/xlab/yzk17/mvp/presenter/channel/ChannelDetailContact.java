/*
 * Defines the channel detail exchange: the presenter pages or refreshes a channel's posts, and the
 * view receives the accumulated list with an end flag, or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;

import java.util.List;

/**
 * 探一探契约类
 */

public class ChannelDetailContact {
    public interface View extends BaseView<Presenter> {
        void renderChannel(List<PostVo> data, boolean isEnd);

        void dealError(String errorMsg);
    }

    public interface Presenter extends BasePresenter<View> {
        void loadData(long channelId);

        void refreshData(long channelId);
    }
}
