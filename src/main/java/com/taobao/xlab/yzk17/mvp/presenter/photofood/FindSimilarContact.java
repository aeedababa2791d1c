/*
 * Contract for a keyword search screen: after the presenter's loadData(keyword), the view gets
 * dealData with a list of FoodAuctionVo results, dealEmpty with a message, or dealError with a
 * message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;

import java.util.List;

public interface FindSimilarContact {
    interface View extends BaseView<Presenter> {
        void dealData(List<FoodAuctionVo> foodList);

        void dealEmpty(String msg);

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData(String keyword);
    }
}
