/*
 * Contract for the home main screen: the presenter takes a taocode string to load, and the view
 * renders the result as an AuctionVo.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;

public class HomeMainContact {

    public interface Presenter extends BasePresenter<View> {

        void loadTaocode(String taocode );

    }

    public interface View extends BaseView<Presenter> {

        void renderTaocode(AuctionVo auctionVo);

    }

}
