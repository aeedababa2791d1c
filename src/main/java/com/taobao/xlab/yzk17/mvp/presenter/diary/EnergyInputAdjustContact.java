/*
 * Pairs a view and presenter for adjusting the energy intake of one diary entry, found by its ID;
 * the view receives success or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;

public interface EnergyInputAdjustContact {
    interface View extends BaseView<Presenter> {
        void dealAdjustSuccess();

        void dealError(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param diaryId      diary ID
         * @param adjustAmount 调整的大小
         */
        void adjust(String diaryId, int adjustAmount);
    }
}
