// Stand-in for the IM SDK's message loader of a conversation.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWMessageLoader {
    List<YWMessage> loadMessage(int count, com.alibaba.mobileim.channel.event.IWxCallback callback);

    void deleteMessage(YWMessage message);

    void addMessageListener(IYWMessageListener listener);

    void removeMessageListener(IYWMessageListener listener);
}
