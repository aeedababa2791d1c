/*
 * Default login callback. On success it hands the session's ecode and sid to AnyNetwork's MTOP
 * config and records the user with TBS; on logout it clears the TBS account.
 */
package com.taobao.xlab.yzk17.application.login;

import com.alibaba.android.anynetwork.core.AnyNetworkManager;
import com.taobao.login4android.Login;
import com.taobao.statistic.TBS;

public class LoginCallBack implements ILoginCallBack {

    @Override
    public void onSuccess() {
        AnyNetworkManager.getConfig().setNetworkMtopEcode(UserLogin.getEcode());
        AnyNetworkManager.getConfig().setNetworkMtopSid(UserLogin.getSid());
        // getUserId already returns a String; String.valueOf turns a null id into the text "null".
        TBS.updateUserAccount(UserLogin.getNick(), String.valueOf(UserLogin.getUserId()));
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLogout() {
        if (Login.checkSessionValid()) {
            TBS.updateUserAccount("", "");
        }
    }

    @Override
    public void isInLogin() {
    }
}
