/*
 * Contract for the paged sport record list. refreshData restarts paging from the newest page,
 * loadData fetches the next page, and loadCache shows a list saved elsewhere. The noMore flag in
 * dealData tells the view that no further page is expected.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;

import java.util.List;

public interface MysportMainContact {
    interface View extends BaseView<Presenter> {
        void dealData(List<MysportItemVo> mysportItemVoList, boolean noMore); // 展示数据列表（分页）

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void refreshData(); // 刷新数据

        void loadData(); // 加载数据（分页）

        void loadCache(); // 加载缓存
    }
}
