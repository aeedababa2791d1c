/*
 * Pairs a view that renders a list of FollowVo with a presenter that loads that list for a poi
 * string.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;

import java.util.List;

public class LikeAvatarContact {
    public interface View extends BaseView<Presenter> {
        void renderAvatar(List<FollowVo> followVoList);
    }

    public interface Presenter extends BasePresenter<View> {
        void loadAvatar(String poi);
    }

}
