/*
 * Defines the dry-post list exchange: the presenter refreshes or pages posts for a category and
 * tag, and the view receives the tabs and the accumulated post list with an end flag.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.TabVo;

import java.util.List;

/**
 * 干货契约类
 */

public class DryPostContact {
    public interface View extends BaseView<Presenter> {
        void renderTab(List<TabVo> tabs);

        void renderData(List<DryPostVo> posts, boolean isEnd);
    }

    public interface Presenter extends BasePresenter<View> {
        void refreshData(String category, String tag);

        void loadData(String category, String tag);
    }
}
