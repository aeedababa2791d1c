// Stand-in for the login4android SDK's broadcast actions (com.taobao.login4android.broadcast.LoginAction):
// each name is the action of the broadcast that tells of it.
package com.taobao.login4android.broadcast;

public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_FAILED, NOTIFY_LOGIN_CANCEL, NOTIFY_LOGOUT, NOTIFY_USER_LOGIN
}
