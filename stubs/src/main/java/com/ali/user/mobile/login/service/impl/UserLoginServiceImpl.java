// Stand-in for the AliUser SDK's login service (com.ali.user.mobile.login.service.impl.UserLoginServiceImpl).
// Sign-in is local: any account name is accepted as typed and no password is checked anywhere;
// the host's login controller then makes the session.
package com.ali.user.mobile.login.service.impl;

import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public class UserLoginServiceImpl {
    private static final UserLoginServiceImpl instance = new UserLoginServiceImpl();

    public static UserLoginServiceImpl getInstance() {
        return instance;
    }

    public MtopMloginServiceLoginResponseData unifyLoginWithTaobaoGW(LoginParam loginParam) {
        MtopMloginServiceLoginResponseData res = new MtopMloginServiceLoginResponseData();
        res.returnValue = new LoginReturnData();
        res.returnValue.showLoginId = loginParam.loginAccount;
        res.actionType = "SUCCESS";
        res.code = "3000";
        return res;
    }

    public MtopMloginServiceLoginResponseData loginByToken(LoginParam loginParam) {
        return unifyLoginWithTaobaoGW(loginParam);
    }
}
