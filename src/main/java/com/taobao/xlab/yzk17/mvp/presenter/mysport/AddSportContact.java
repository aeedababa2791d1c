/*
 * Defines how the add-sport screen and its presenter talk to each other. The view passes user
 * actions to the Presenter. The Presenter loads options, tracks what the user has picked, works
 * out calories and submits the record. It then sends display strings, calorie totals, errors and
 * the success signal back through the View callbacks.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import android.graphics.Bitmap;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddMysportTo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.SportItemVo;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;

import java.util.List;

public interface AddSportContact {
    interface Presenter extends BasePresenter<View> {
        void loadBasicData();
        /**
         * type selects which option dialog opens; AddSportPresenter handles the values 1 to 4.
         */
        void dialogSportItem(int type);
        void dealOption(CommonOptionDialog.CommonOption commonOption);
        void lastItemClick(SportItemVo sportItemVo);
        AddMysportTo getAddMysportTo();
        void toAerobicDistance();
        void toStrengthCapacity();
        void calKcal();
        /**
         * The image path and the video bitmap with its path are optional attachments, uploaded
         * before the record is added.
         */
        void addMysport(String imagePath, Bitmap videoBitmap, String videoPath);
        void toMysportMain();
    }

    interface View extends BaseView<Presenter> {
        void renderLastItems(List<SportItemVo> contentList);
        void renderSportItem(String content);
        void renderStrengthIntensity(String content);
        void renderAerobicIntensity(String content);
        void renderDate(String content);
        void renderKcal(int kcal);
        void renderComment(String comment);
        void dealError(String errorInfo);
        void dealAddSuccess();
        void showProgress();
    }
}
