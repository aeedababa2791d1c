/*
 * Pairs a paged list view with its presenter: the presenter fetches or restarts pages, and the
 * view gets the list so far or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.sport;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.sport.PkDetailVo;

import java.util.List;

public interface PkDetailContact {
    interface View extends BaseView<Presenter> {
        /**
         * nextPage is true when the last fetched page came back shorter than the page size.
         */
        void dealData(List<PkDetailVo> pkDetailVoList,boolean nextPage);
        void dealError(String s);

    }

    interface Presenter extends BasePresenter<View> {
        void loadData();

        void refreshData();

    }
}
