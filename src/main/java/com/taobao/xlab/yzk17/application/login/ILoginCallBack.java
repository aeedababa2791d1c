/*
 * Receivers of login state changes: success, failure, cancel, logout and login in progress.
 */
package com.taobao.xlab.yzk17.application.login;

public interface ILoginCallBack {

    public void onSuccess();

    public void onFailed();

    public void onCancel();

    public void onLogout();

    public void isInLogin();
}
