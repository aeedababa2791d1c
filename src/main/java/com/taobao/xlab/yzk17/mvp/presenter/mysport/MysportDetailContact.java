/*
 * Defines how a sport-record detail screen and its presenter talk to each other. The presenter
 * loads a record by id and can adjust a step count at a given index. The view receives either the
 * loaded record or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportDetailVo;

public interface MysportDetailContact {

    interface Presenter extends BasePresenter<View> {
        void loadData(String id);

        void adjustStep(String id, int index, int step);

        MysportDetailVo getMysportDetailVo();
    }

    interface View extends BaseView<Presenter> {

        void dealData(MysportDetailVo mysportDetailVo);

        void dealError(String errorInfo);
    }

}
