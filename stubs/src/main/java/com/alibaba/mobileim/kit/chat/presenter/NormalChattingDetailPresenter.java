// Stand-in for the IM SDK's presenter of a one-to-one or group chat page: its conversation.
package com.alibaba.mobileim.kit.chat.presenter;

import com.alibaba.mobileim.conversation.YWConversation;

public class NormalChattingDetailPresenter implements ChattingDetailPresenter {
    private final YWConversation mConversation;

    public NormalChattingDetailPresenter(YWConversation conversation) {
        mConversation = conversation;
    }

    public YWConversation getConversation() {
        return mConversation;
    }
}
