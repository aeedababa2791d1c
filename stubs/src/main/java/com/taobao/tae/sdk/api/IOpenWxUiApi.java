// Stand-in for the trade SDK's open IM UI interface.
package com.taobao.tae.sdk.api;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.IWMContactProfileCallback;
import com.alibaba.mobileim.IWMLoginStateListener;
import com.alibaba.mobileim.IWMUIPushListener;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.WMLoginState;

public interface IOpenWxUiApi {
    void registerPushListener(IWMUIPushListener listener);

    void unRegisterPushListener(IWMUIPushListener listener);

    void prepare(int resId, IWMLoginStateListener loginListener, IWMContactProfileCallback profileCallback);

    void login(String userId, String password, IWxCallback callback);

    void logout(IWxCallback callback);

    int getUnreadCount();

    WMLoginState getLoginState();

    Fragment getConversationFragment();

    Intent getConversationActivityIntent();

    Intent getChattingActivityIntent(String targetUserId);
}
