// Stand-in for the IM SDK's push listener: told of each message that reaches the account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWPushListener {
    void onPushMessage(IYWContact fromContact, YWMessage message);

    void onPushMessage(YWTribe tribe, YWMessage message);
}
