/*
 * Defines the interfaces for a screen whose presenter loads privacy settings on request and whose
 * view receives either the converted settings object or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.setting;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.setting.HomePrivacyVo;

public class HomePrivacyContact {
    public interface Presenter extends BasePresenter<HomePrivacyContact.View> {
        void loadData();
    }

    public interface View extends BaseView<HomePrivacyContact.Presenter> {
        void renderData(HomePrivacyVo homePrivacyVo);
        void renderError(String message);
    }
}
