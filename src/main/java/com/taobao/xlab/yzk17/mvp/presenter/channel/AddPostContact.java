/*
 * Defines what the add-post screen and its presenter exchange: the presenter loads channels and
 * submits a post, and the view receives the channel list and is told whether the submission
 * succeeded or failed.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.graphics.Bitmap;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelVo;

import java.util.List;

/**
 * 添加帖子页契约类
 */

public class AddPostContact {
    public interface View extends BaseView<Presenter> {
        void renderChannel(List<ChannelVo> channels);

        void dealAddSuccess();

        void dealAddError(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        void loadChannels();

        /**
         * selectChannelPosition indexes the channel list last passed to renderChannel.
         */
        void addPost(int selectChannelPosition, String imageUrl, String contentStr, Bitmap videoThumbnail, String videoUrl);

        void toChannelActivity();
    }
}
