// Stand-in for the AliUser SDK's hook to the host login controller (com.ali.user.mobile.login.OnLoginCaller).
package com.ali.user.mobile.login;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public interface OnLoginCaller {
    void filterLogin(MtopMloginServiceLoginResponseData res, NotifyFinishCaller finishCaller);

    void failLogin();
}
