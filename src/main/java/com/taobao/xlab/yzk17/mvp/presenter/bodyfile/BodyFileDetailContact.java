/*
 * MVP contract for the body-file result screen: the presenter saves single index values and asks
 * for the body calculation, and the view receives either the computed BodyFileDetailVo or an error
 * message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.bodyfile;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;

public interface BodyFileDetailContact {
    interface View extends BaseView<Presenter> {
        void calSuccess(BodyFileDetailVo bodyFileDetailVo);

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void saveIndex(String indexCode, double value, String unit);

        void calBody();
    }
}
