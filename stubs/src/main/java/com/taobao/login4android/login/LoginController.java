// Stand-in for the login4android SDK's login controller (com.taobao.login4android.login.LoginController).
// Sign-in is local: an account accepted by the login screen gets a session made here (nick, user id,
// sid, avatar) that the session manager keeps; no sign-in service is reached.
package com.taobao.login4android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.session.SessionManager;

import java.util.UUID;

import mtopsdk.mtop.intf.Mtop;

public class LoginController {
    /** A session lasts a day; the auto-login token renews it. */
    private static final long SESSION_SECONDS = 24 * 60 * 60;
    private static final LoginController instance = new LoginController();
    Context context;
    SessionManager session;
    private BroadcastReceiver cancelReceiver;

    public static LoginController getInstance() {
        return instance;
    }

    public void init(Context context, SessionManager session) {
        this.context = context.getApplicationContext();
        this.session = session;
        LoginStatus.resetLoginFlag();
        AliUserLogin.mLoginCaller = new TaobaoLoginCaller();
        if (cancelReceiver == null) {
            // The login screen says it was left with this local broadcast.
            cancelReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    cancelLogin();
                }
            };
            LocalBroadcastManager.getInstance(this.context)
                    .registerReceiver(cancelReceiver, new IntentFilter("com.ali.user.sdk.login.CANCEL"));
        }
    }

    /**
     * Signs the stored account in again, else opens the login screen when showUI (unless one is
     * already up: its sign-in answers this request too), else fails.
     */
    public void login(boolean showUI) {
        if (autoLogin()) {
            return;
        }
        if (showUI) {
            if (!LoginStatus.compareAndSetLogining(false, true)) {
                return;
            }
            LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_USER_LOGIN);
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_LOGIN_FAILED);
        }
    }

    private boolean autoLogin() {
        String nick = session.getOldNick();
        String userId = session.getOldUserId();
        if (TextUtils.isEmpty(session.getLoginToken()) || TextUtils.isEmpty(nick) || TextUtils.isEmpty(userId)) {
            return false;
        }
        createSession(nick, userId);
        return true;
    }

    void createSession(String nick, String userId) {
        long now = System.currentTimeMillis();
        String avatar = "android.resource://" + context.getPackageName() + "/drawable/aliuser_place_holder";
        String sid = UUID.randomUUID().toString();
        session.onLoginSuccess(sid, UUID.randomUUID().toString(), nick, userId, avatar,
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, null, null,
                now / 1000L + SESSION_SECONDS, now);
        // The gateway sends the signed-in user's session with each call, as the login SDK tells it.
        Mtop.instance(context).registerSessionInfo(sid, userId, nick);
        LoginStatus.resetLoginFlag();
        LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_LOGIN_SUCCESS);
    }

    void cancelLogin() {
        LoginStatus.resetLoginFlag();
        LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_LOGIN_CANCEL);
    }

    /** Ends the session and forgets the stored account, then says so. */
    public void logout() {
        session.clearSessionInfo();
        session.clearAutoLoginInfo();
        LoginStatus.resetLoginFlag();
        Mtop.instance(context).logout();
        LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_LOGOUT);
    }

    /** Receives what the login screen accepted. */
    class TaobaoLoginCaller implements OnLoginCaller {
        @Override
        public void filterLogin(MtopMloginServiceLoginResponseData res, NotifyFinishCaller finishCaller) {
            String nick = res.returnValue.showLoginId;
            createSession(nick, String.valueOf(nick.hashCode() & 0x7fffffffL));
            finishCaller.notifyPacelable(null);
        }

        @Override
        public void failLogin() {
            LoginStatus.resetLoginFlag();
            LoginBroadcastHelper.sendLoginBroadcast(context, LoginAction.NOTIFY_LOGIN_FAILED);
        }
    }
}
