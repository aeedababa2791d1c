/*
 * Pairs a view and presenter for adjusting one day's energy cost; the presenter sends the change,
 * and the view hears of success or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;

public interface EnergyCostAdjustContact {
    interface View extends BaseView<Presenter> {
        void dealAdjustSuccess();

        void dealError(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param writeDate 日期
         * @param adjust    调整的大小
         */
        void adjust(String writeDate, int adjust);
    }
}
