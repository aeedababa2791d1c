// Stand-in for the AliUser SDK's bind business (com.ali.user.mobile.login.biz.LoginAndBindBusiness).
// No account service keeps bindings here: binding signs the given Taobao account in locally.
package com.ali.user.mobile.login.biz;

import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;

public class LoginAndBindBusiness extends LoginBusiness {

    public LoginAndBindBusiness(BaseFragmentActivity activity, LoginResultFilter resultFilter) {
        super(activity, resultFilter);
    }

    public void bind(LoginParam loginParam, String accountId) {
        loginParam.accountId = accountId;
        login(loginParam);
    }
}
