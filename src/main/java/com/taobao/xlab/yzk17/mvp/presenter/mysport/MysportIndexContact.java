/*
 * Contract for the sport index screen: after the presenter's loadData, the view gets either
 * dealData with the parsed index object or dealError with a message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MySportIndexVo;

/**
 * 运动首页
 */
public interface MysportIndexContact {
    interface View extends BaseView<Presenter> {
        void dealData(MySportIndexVo mySportIndexVo);

        void dealError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();
    }
}
