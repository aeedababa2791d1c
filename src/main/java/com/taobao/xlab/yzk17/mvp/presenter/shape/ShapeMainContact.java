/*
 * Defines the interfaces for a shape plan screen. The presenter loads and saves basic body data,
 * saves or loads a plan and exposes the plan being edited; the view receives data, success or
 * errors.
 */
package com.taobao.xlab.yzk17.mvp.presenter.shape;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanTo;

public interface ShapeMainContact {

    interface Presenter extends BasePresenter<ShapeMainContact.View> {
        void loadBasic();

        void save(int state);

        void loadPlan();

        void saveBasic();

        ShapePlanTo getShapePlanTo();
    }

    interface View extends BaseView<ShapeMainContact.Presenter> {
        void dealData(BasicCostVo basicCostVo);

        void saveSuccess();

        void dealError(String error);
    }

}
