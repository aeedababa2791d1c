// Stand-in for the login4android SDK entry (com.taobao.login4android.Login): a local account session
// kept by the app's session manager; see login.LoginController.
package com.taobao.login4android;

import android.content.Context;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.login.LoginController;
import com.taobao.login4android.session.SessionManager;

public class Login {
    public static SessionManager session;

    public static void init(Context context, String ttid, String version, LoginEnvType envType,
                            SessionManager sessionManager, DefaultTaobaoAppProvider provider) {
        session = sessionManager;
        session.setmContext(context);
        provider.setTTID(ttid);
        provider.setEnvType(envType.getSdkEnvType());
        DataProviderFactory.setDataProvider(provider, context);
        LoginController.getInstance().init(context, sessionManager);
    }

    public static void login(boolean showUI) {
        LoginController.getInstance().login(showUI);
    }

    public static void logout() {
        LoginController.getInstance().logout();
    }

    public static void logout(Context context) {
        logout();
    }

    public static boolean checkSessionValid() {
        return session != null && session.checkSessionValid();
    }

    public static String getSid() { return session == null ? null : session.getSid(); }
    public static String getNick() { return session.getNick(); }
    public static String getEcode() { return session == null ? null : session.getEcode(); }
    public static String getUserId() { return session.getUserId(); }
    public static String getSsoToken() { return session.getSsoToken(); }
    public static String getOneTimeToken() { return session.getOneTimeToken(); }
    public static boolean getCommentUsed() { return session.isCommentTokenUsed(); }
    public static String getHeadPicLink() { return session.getHeadPicLink(); }

    public static void setHavanaSsoTokenExpiredTime(long time) {
        session.setHavanaSsoTokenExpiredTime(time);
    }

    /** The local session sets no web cookies, so there are none to refresh. */
    public static void refreshCookies() {
    }
}
