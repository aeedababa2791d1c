/*
 * Contract for the contacts screen: three independent loads, each with its own render callback,
 * plus a shared renderError for failures of any of them. Add requests and contacts arrive as
 * ContactVo lists, ask requests as RequestVo lists.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.home.ContactVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RequestVo;

import java.util.ArrayList;

public class ContactContact {

    public interface Presenter extends BasePresenter<View> {

        void loadAddRequest();

        void loadAskRequest();

        void loadContact();

    }

    public interface View extends BaseView<Presenter> {

        void renderAddRequest(ArrayList<ContactVo> addRequestVoList);

        void renderAskRequest(ArrayList<RequestVo> askRequestVoList);

        void renderContact(ArrayList<ContactVo> contactVoList);

        void renderError(String message);

    }

}
