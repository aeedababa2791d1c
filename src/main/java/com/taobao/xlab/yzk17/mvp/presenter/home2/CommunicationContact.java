/*
 * Declares the contract for the communication screen. The View receives relation data, tags, IM
 * entry lists and error text. The Presenter has two loads that take no arguments and report back
 * only through those View calls.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationRelationVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;

import java.util.List;

public class CommunicationContact {
  public interface View extends BaseView<Presenter> {
    void renderData(CommunicationRelationVo communicationRelationVo);

    void renderTag(CommunicationRelationVo communicationRelationVo);

    void renderIm(List<CommunicationUserVo> imUserList);

    void renderError(String errorMsg);
  }

  public interface Presenter extends BasePresenter<View> {
    void loadData();

    void loadIm();
  }
}
