/*
 * Contract for adjusting basic energy cost: the view receives loaded data, errors and a success
 * signal, and the presenter loads, submits a new value and exposes the last load.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;

public interface BasicCostAdjustContact {

    interface View extends BaseView<Presenter> {

        void dealData(BasicCostVo basicCostVo);

        void dealError(String msg);

        void dealAdjustSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void loadData();

        void adjust(int enegyBasic);

        BasicCostVo getBasicCostVo();
    }
}
