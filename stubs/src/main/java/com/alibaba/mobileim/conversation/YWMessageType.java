// Stand-in for the IM SDK's message send states.
package com.alibaba.mobileim.conversation;

public class YWMessageType {
    public enum SendState {
        init, sending, sended, failed
    }
}
