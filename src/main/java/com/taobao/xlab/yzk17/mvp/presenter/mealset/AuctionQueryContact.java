/*
 * Pairs a view and presenter for the item query screen: the presenter loads items for a query and
 * flips the isTaobao, isTmall and per-item select states, while the view renders those flags, the
 * items or an error.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mealset;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;

import java.util.List;

public interface AuctionQueryContact {

    interface View extends BaseView<AuctionQueryContact.Presenter> {

        void renderTaobao(boolean isTaobao);
        void renderTmall(boolean isTmall);
        void initData(List<AuctionVo> items);
        void showError(String msg);
    }

    interface Presenter extends BasePresenter<AuctionQueryContact.View> {

        void loadData(String q);
        void toggleTaobao();
        void toggleTmall();
        void toggleSelect(boolean isSelect, int position);
    }

}
