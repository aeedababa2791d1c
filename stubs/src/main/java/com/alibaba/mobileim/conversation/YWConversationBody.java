// Stand-in for the IM SDK's conversation body.
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
