// Stand-in for the IM SDK's message rules: which messages notify.
package com.alibaba.mobileim.utility;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMMessageUtil {
    /** A custom message flagged transparent is not shown to the user. */
    public static boolean isTransParentMessage(IMsg msg) {
        YWMessage m = (YWMessage) msg;
        return m.getMessageBody() instanceof YWCustomMessageBody
                && ((YWCustomMessageBody) m.getMessageBody()).getTransparentFlag() == 1;
    }

    public static boolean isPrivateImageMessage(IMsg msg) {
        return false;
    }

    /** Notify for a message from someone else, newer than the conversation was last read. */
    public static boolean isNotify(IMsg msg, long readTime, String longLoginUserId) {
        YWMessage m = (YWMessage) msg;
        String author = AccountInfoTools.getPrefix(m.getAuthorAppkey()) + m.getAuthorUserId();
        return msg.getTime() >= readTime && !TextUtils.equals(author, longLoginUserId);
    }
}
