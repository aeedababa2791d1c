/*
 * Pairs a search View, which receives popular and similar user lists or error text, with a
 * Presenter whose popular load takes no input and whose similar load takes a search key.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;

import java.util.List;

public class CommunicationSearchContact {
  public interface View extends BaseView<Presenter> {
    void renderPopular(List<CommunicationUserVo> popularUserList);

    void renderSimilar(List<CommunicationUserVo> similarUserList);

    void renderError(String errorMsg);
  }

  public interface Presenter extends BasePresenter<View> {
    void loadPopular();

    void loadSimilar(String searchKey);
  }
}
