/*
 * Pairs a view that reports success or an error message with a presenter that loads data and
 * submits a weight, file reference and comment.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;

public interface WeightRecordContact {

    interface View extends BaseView<Presenter> {

        void dealSuccess();

        void dealError(String error);
    }

    interface Presenter extends BasePresenter<View>{

        void loadData();

        void submit(String fileId, double weight, String comment);

    }
}
