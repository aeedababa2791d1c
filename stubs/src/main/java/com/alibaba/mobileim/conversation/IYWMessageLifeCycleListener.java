// Stand-in for the IM SDK's send life cycle listener: it may change a message before it is sent,
// or hold it back by returning null.
package com.alibaba.mobileim.conversation;

public interface IYWMessageLifeCycleListener {
    YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message);

    void onMessageLifeFinishSend(YWConversation conversation, YWMessage message, YWMessageType.SendState state);
}
