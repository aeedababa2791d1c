// Stand-in for the IM SDK's listener on one conversation's messages.
package com.alibaba.mobileim.conversation;

public interface IYWMessageListener {
    void onItemComing();

    void onItemUpdated();
}
