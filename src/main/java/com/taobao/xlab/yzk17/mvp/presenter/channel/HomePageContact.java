/*
 * Defines the channel home page exchange: the presenter loads or refreshes a channel, uploads a
 * new cover and follows the channel. The view renders the header item, the item list, the new
 * cover URL and follow results, or shows an error.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.HomePageItemVo;

import java.util.List;

/**
 * 频道首页契约类
 */

public class HomePageContact {
    public interface View extends BaseView<Presenter> {
        void dealError(String message);

        void renderHead(HomePageItemVo homePageHead);

        void renderData(List<HomePageItemVo> homePageItems);

        void renderUpdateCoverSuccess(String coverUrl);

        void followSuccess(int type);
    }

    public interface Presenter extends BasePresenter<View> {
        void loadData(long channelId);

        void refreshData(long channelId);

        void updateCover(String coverPath);

        void follow(long channelId);
    }
}
