// Stand-in for the IM SDK's account: the signed-in user of one IM core.
package com.alibaba.mobileim;

public abstract class YWAccount {
    public abstract String getLoginUserId();

    public abstract String getLongLoginUserId();
}
