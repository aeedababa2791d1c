// Stand-in for the AliUser SDK's login business contract (com.ali.user.mobile.login.biz.ILoginBusiness).
package com.ali.user.mobile.login.biz;

import android.content.Context;

import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.param.RegistParam;

public interface ILoginBusiness {
    void login(LoginParam loginParam);

    void reloadCheckCode();

    void toForgetPassword(Context context, String userInputName);

    void toForgetPassword(Context context);

    void toRegist(Context context, RegistParam registParam);
}
