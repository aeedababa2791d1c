/*
 * Defines the two-way contract for the photo-food screen: the view reports user edits to the
 * presenter, and the presenter loads the recognised ingredients and keeps the meal date, kind,
 * place, price, comment and picture choice. The presenter pushes each change back through the
 * view's render and deal callbacks.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

import android.graphics.Bitmap;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialSummaryVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;

import java.util.ArrayList;
import java.util.List;

public interface FoodMainContact {
    interface Presenter extends BasePresenter<View> {
        void loadData();

        void loadSummary();

        void addMaterial(String material);

        void setDateAndKind(String writeDate, String writeKind);

        void setWhoAndShopAndMoney(String who, String shop, String money);

        void setComment(String comment);

        String getWriteDate();

        String getWriteMoney();

        String getWriteWho();

        String getWriteKind();

        String getWriteShop();

        String getComment();

        boolean isSavePicture();

        void setSavePicture(boolean save);

        void submit();

        /**
         * Sum of realKcal over the selected ingredients; in FoodMainPresenter it also sets the
         * flag that isActive returns.
         */
        int countKcal();

        boolean isActive();

        void addFlavors();

        String getPrefix();

        Bitmap getBitmap();

        void setBitmap(Bitmap bitmap);

        ArrayList<MaterialVo> getMaterialList();

        ArrayList<FoodAuctionVo> getAuctions();
    }

    interface View extends BaseView<Presenter> {
        void dealData(List<MaterialVo> materialVoList);

        void dealEmpty(String empty);

        void dealError(String error);

        void dealDiarySucess(String diarySucess);

        void dealDiayError(String error);

        void dealNewMaterial(MaterialVo material);

        /**
         * Receives the list index of an unselected ingredient that is hidden after a new one is
         * added.
         */
        void hideMaterial(int count);

        /**
         * save is the current choice; showPicture false means there is no picture to offer saving
         * for.
         */
        void dealSavePicture(boolean save, boolean showPicture);

        void renderDateAndKind(String dateAndkind);

        void renderSiteAndPrice(String siteAndPrice);

        void renderComment(String comment);

        void renderSummary(MaterialSummaryVo summaryVo);
    }
}
