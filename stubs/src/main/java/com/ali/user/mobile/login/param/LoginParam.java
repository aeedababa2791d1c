// Stand-in for the AliUser SDK's login request (com.ali.user.mobile.login.param.LoginParam).
package com.ali.user.mobile.login.param;

import java.io.Serializable;
import java.util.Map;

public class LoginParam implements Serializable {
    public String loginAccount;
    public String loginPassword;
    public String loginType;
    public String checkCode;
    public String checkCodeId;
    public String token;
    public String scene;
    public String tid;
    public String h5QueryString;
    public String deviceTokenKey;
    public String accountId;
    public Long alipayHid;
    public long havanaId;
    public boolean isFromAccount;
    public boolean isFromRegister;
    public boolean isFoundPassword;
    public Map<String, String> externParams;
}
