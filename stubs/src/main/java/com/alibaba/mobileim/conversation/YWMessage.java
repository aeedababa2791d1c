// Stand-in for the IM SDK's message.
package com.alibaba.mobileim.conversation;

public interface YWMessage {
    long getMsgId();

    int getSubType();

    String getContent();

    YWMessageBody getMessageBody();

    String getConversationId();

    String getAuthorUserId();

    String getAuthorAppkey();

    long getTime();

    void setPushInfo(YWPushInfo pushInfo);

    boolean isAtMsgAck();
}
