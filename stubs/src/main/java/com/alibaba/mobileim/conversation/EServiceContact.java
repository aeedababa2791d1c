// Stand-in for the IM SDK's customer service contact.
package com.alibaba.mobileim.conversation;

import java.io.Serializable;

public class EServiceContact implements Serializable {
    public String userId;
    public int groupId;
    public boolean changeToMainAccount;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }
}
