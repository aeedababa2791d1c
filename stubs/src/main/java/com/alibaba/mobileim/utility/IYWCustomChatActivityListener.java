// Stand-in for the IM SDK's hook that lets an app open its own chat screen.
package com.alibaba.mobileim.utility;

import android.content.Intent;

import com.alibaba.mobileim.conversation.YWConversationType;

public interface IYWCustomChatActivityListener {
    Intent getCustomChatActivityIntent(String longUserId, String targetId, YWConversationType type);
}
