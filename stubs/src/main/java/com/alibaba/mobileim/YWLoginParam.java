// Stand-in for the IM SDK's login parameters: user id, password or token, and its kind.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.YWPwdType;

public class YWLoginParam {
    private final String mUserId;
    private final String mPassword;
    private YWPwdType mPwdType = YWPwdType.password;

    private YWLoginParam(String userId, String password) {
        mUserId = userId;
        mPassword = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public void setPwdType(YWPwdType pwdType) {
        mPwdType = pwdType;
    }

    public YWPwdType getPwdType() {
        return mPwdType;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPassword() {
        return mPassword;
    }
}
