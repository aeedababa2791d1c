// Stand-in for the AliUser SDK's login result listener (com.ali.user.mobile.login.filter.LoginResultFilter).
package com.ali.user.mobile.login.filter;

import android.graphics.drawable.Drawable;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface LoginResultFilter {
    void onSuccess(MtopMloginServiceLoginResponseData res, boolean isFromRegist);

    void onError(MtopMloginServiceLoginResponseData res);

    void onCheckCodeRefresh(Drawable checkCodeDrawable);

    void onResetCheckCode();

    void onPwdError();
}
