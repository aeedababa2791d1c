// Stand-in for the IM SDK's kit helper: a contact's profile as the account's contact service
// (and the app's profile callback) answers it.
package com.alibaba.mobileim.kit.common;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.utility.UserContext;

public class IMUtility {
    public static IYWContact getContactProfileInfo(UserContext userContext, String userId, String appKey) {
        YWIMCore core = YWAPI.createIMCore(userContext.getShortUserId(), userContext.getAppkey());
        return core.getContactService().getContactProfileInfo(userId, appKey);
    }
}
