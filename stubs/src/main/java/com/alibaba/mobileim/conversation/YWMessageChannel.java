// Stand-in for the IM SDK's message factory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.lib.model.message.Message;

public class YWMessageChannel {
    public static YWMessage createTextMessage(String text) {
        YWMessageBody body = new YWMessageBody();
        body.setContent(text);
        return new Message(0, body);
    }

    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new Message(66, body);
    }
}
