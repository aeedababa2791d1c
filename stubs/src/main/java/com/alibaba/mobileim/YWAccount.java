// Stand-in for the IM SDK's account: the signed-in user of one IM core.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

public abstract class YWAccount {
    public abstract String getLoginUserId();

    public abstract String getLongLoginUserId();

    public abstract YWLoginState getLoginState();

    public abstract void login(String userId, String password, long timeout, IWxCallback callback);

    public abstract void logout(IWxCallback callback);

    public abstract void addConnectionListener(IYWConnectionListener listener);

    public abstract IYWContactService getContactManager();

    public abstract YWConversationManager getConversationManager();
}
