// Stand-in for the IM SDK's "open a one-to-one chat" action parser.
package com.alibaba.mobileim.extra.action;

import com.alibaba.mobileim.utility.UserContext;

public class p2pconversation {
    private final UserContext mUserContext;

    public p2pconversation(UserContext userContext) {
        mUserContext = userContext;
    }
}
