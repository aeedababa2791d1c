/*
 * Contract for the screen that saves a food diary entry built from a picture address, a title and
 * a list of ingredients. The view is told the summed calories, whether the submit button is
 * active, the display text for date and kind, for place and price, and for the comment, and
 * whether submit succeeded. The presenter holds the ingredient list, the entry's fields with their
 * setters and getters, the save-picture flag and the active test.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;

import java.util.ArrayList;

public interface AddDiaryContact {

    interface View extends BaseView<Presenter> {

        void renderKcal(int kcal);

        void dealDiarySucess(String msg);

        void dealDiayError(String msg);

        void dealButtonState(boolean active);

        void renderDateAndKind(String msg);

        void renderSiteAndPrice(String msg);

        void renderComment(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        ArrayList<MaterialVo> getDataList();

        void setMaterialAndPrefix(String material, String prefix);

        void countKcal();

        void setDateAndKind(String writeDate, String writeKind);

        void setWhoAndShopAndMoney(String writeWho, String writeShop, String writeMoney);

        void setComment(String comment);

        String getWriteDate();

        String getWriteKind();

        String getWriteMoney();

        String getWriteWho();

        String getWriteShop();

        String getComment();

        boolean isSavePicture();

        void setSavePicture(boolean switchButton);

        void submit();

        boolean isActive();
    }
}
