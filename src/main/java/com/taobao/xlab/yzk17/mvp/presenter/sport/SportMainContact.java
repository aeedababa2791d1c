/*
 * Pairs a single-result view with its presenter: loadData fetches one sport record, and the view
 * gets it as a SportVo or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.sport;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.sport.SportVo;

public interface SportMainContact {
    interface View extends BaseView<Presenter> {
        void dealData(SportVo sportVo);

        void dealError(String s);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData();
    }
}
