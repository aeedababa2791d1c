/*
 * Contract pairing the channel home presenter with its view: the presenter's single load call ends
 * in either a rendered ChannelHomeVo or an error message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelHomeVo;

public class ChannelContact {

    public interface Presenter extends BasePresenter<View> {

        void loadChannel();

    }

    public interface View extends BaseView<Presenter> {

        void dealError(String message);

        void renderChannel(ChannelHomeVo channelHomeVo);

    }

}
