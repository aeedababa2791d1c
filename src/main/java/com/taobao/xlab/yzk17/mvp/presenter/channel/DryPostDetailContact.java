/*
 * Defines the dry-post detail exchange: the presenter loads one post by its id, and the view
 * renders the resulting detail object.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostDetailVo;

public class DryPostDetailContact {
    public interface View extends BaseView<DryPostDetailContact.Presenter> {
        void renderData(DryPostDetailVo dryPostDetail);
    }

    public interface Presenter extends BasePresenter<DryPostDetailContact.View> {
        void loadData(String id);
    }
}
