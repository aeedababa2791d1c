// Stand-in for the AliUser SDK's remembered account (com.ali.user.mobile.rpc.HistoryAccount).
package com.ali.user.mobile.rpc;

public class HistoryAccount {
    public String userInputName;
    public String loginType;
    public String headImg;
    public String tokenKey;
    public long userId;
    public long alipayHid;
}
