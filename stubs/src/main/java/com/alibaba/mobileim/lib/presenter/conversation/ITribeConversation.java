// Stand-in for the IM SDK's group conversation marker.
package com.alibaba.mobileim.lib.presenter.conversation;

public interface ITribeConversation {
}
