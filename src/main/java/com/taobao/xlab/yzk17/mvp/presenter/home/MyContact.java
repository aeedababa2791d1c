/*
 * Contract for the personal screen: loadPlan ends in renderPlan with a ShapePlanVo, loadBody may
 * end in the argument-less renderBody, and either failure goes to dealError.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanVo;

public class MyContact {

    public interface Presenter extends BasePresenter<View> {

        void loadPlan();

        void loadBody();

    }

    public interface View extends BaseView<Presenter> {

        void renderPlan(ShapePlanVo shapePlanVo);

        void renderBody();

        void dealError(String message);

    }

}
