// Stand-in for the IM SDK's conversation service.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;

import java.util.List;

public interface IYWConversationService {
    YWConversation getConversationByConversationId(String conversationId);

    /** The one-to-one conversation with a user, made when there is none yet. */
    YWConversation getConversationByUserId(String userId, String appKey);

    List<YWConversation> getConversationList();

    int getAllUnreadCount();

    void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    void addP2PPushListener(IYWP2PPushListener listener);

    void removeP2PPushListener(IYWP2PPushListener listener);

    void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener);

    long getConversationReadTimeStamp(YWMessage message, String conversationId);
}
