/*
 * Defines the pair of interfaces for a screen whose presenter sends a module, an openTo value and
 * a list of users, and whose view is told of success or given an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.setting;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;

import java.util.ArrayList;

public class HomeCrowdContact {
    public interface Presenter extends BasePresenter<HomeCrowdContact.View> {
        void submit(int module, int openTo, ArrayList<FollowVo> userList);
    }

    public interface View extends BaseView<HomeCrowdContact.Presenter> {
        void renderSuccess();
        void renderError(String message);
    }
}
