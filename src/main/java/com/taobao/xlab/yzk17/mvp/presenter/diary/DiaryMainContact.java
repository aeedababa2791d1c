/*
 * Contract for the diary list: the view receives a page of items with a hasMore flag, an empty
 * signal or an error. The presenter loads from cache, loads, refreshes and updates a date's energy
 * input or output.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;

import java.util.List;

public interface DiaryMainContact {

    interface View extends BaseView<Presenter> {

        void dealData(List<DiaryItemVo> diaryItemList, boolean hasMore);

        void dealEmpty();

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void loadCache();

        void loadData();

        void refreshData();

        void updateEnergyInput(String date, int energyInput);

        void updateEnergyCost(String date, int energyOutput);
    }
}
