// Stand-in for the AliUser SDK's remembered accounts (com.ali.user.mobile.rpc.LoginHistory).
package com.ali.user.mobile.rpc;

import java.util.List;

public class LoginHistory {
    public List<HistoryAccount> accountHistory;
    /** The last chosen account. */
    public int index;
}
