/*
 * Pairs a presenter that collects materials looked up by name with a view that is told about each
 * new one.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;

import java.util.ArrayList;

public interface MaterialAndKcalContact {
    interface Presenter extends BasePresenter<View>{
        void addMaterial(String material);
        ArrayList<MaterialVo> getMaterialList();
    }
    interface View extends BaseView<Presenter>{
        void dealNewMaterial(MaterialVo vo);
    }
}
