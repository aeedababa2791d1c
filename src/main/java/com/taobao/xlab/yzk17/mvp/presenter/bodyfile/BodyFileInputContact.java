/*
 * MVP contract for the body-file input screen: the presenter loads and saves basic data, runs the
 * body calculation and shares its BodyFileInputTo with the view, which gets the basic data, a
 * save-success signal or an error text.
 */
package com.taobao.xlab.yzk17.mvp.presenter.bodyfile;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileInputTo;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;

public interface BodyFileInputContact {
    interface View extends BaseView<Presenter> {
        void dealBasic(BasicCostVo basicCostVo);

        void saveSuccess();

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadBasic();

        void saveBasic();

        void calBody();

        BodyFileInputTo getBodyFileInputTo();
    }
}
