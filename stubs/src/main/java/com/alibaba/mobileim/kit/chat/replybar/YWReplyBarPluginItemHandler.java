// Stand-in for the IM SDK's reply bar plugin item action.
package com.alibaba.mobileim.kit.chat.replybar;

public interface YWReplyBarPluginItemHandler {
    void execute();
}
