/*
 * Contract for a nutrition lookup screen: the presenter's loadData takes a keyword, and the view
 * receives either a FoodInfoVo or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodInfoVo;

public interface NutritionContact {
    interface Presenter extends BasePresenter<View> {
        void loadData(String keyword);
    }

    interface View extends BaseView<Presenter> {
        void dealData(FoodInfoVo foodInfoVo);

        void dealError(String error);
    }
}
