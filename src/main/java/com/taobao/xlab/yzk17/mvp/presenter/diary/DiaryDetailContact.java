/*
 * Contract for a single diary day: the view receives the detail or an error message, and the
 * presenter loads by date and exposes the last loaded detail.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;

public interface DiaryDetailContact {

    interface View extends BaseView<Presenter> {

        void dealData(DiaryDetailVo diaryDetailVo);

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(String writeDate);

        DiaryDetailVo getDiaryDetailVo();
    }
}
