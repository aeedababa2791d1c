// Stand-in for the login4android SDK's session base (com.taobao.login4android.session.SessionManager):
// the older plain-preferences session store that SessionManagerSecurity replaces and migrates from.
package com.taobao.login4android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.login4android.session.cookies.LoginCookie;

import java.util.List;

public class SessionManager {
    private static final String STORE = "login4android_session";
    protected Context mContext;

    public void setmContext(Context context) {
        mContext = context;
    }

    public static boolean isDebug() {
        return false;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private String get(String key, Context context) {
        return context == null ? null : prefs(context).getString(key, null);
    }

    private void put(String key, String value) {
        if (mContext != null) {
            prefs(mContext).edit().putString(key, value).apply();
        }
    }

    private long getLong(String key) {
        String v = get(key, mContext);
        return v == null ? 0 : Long.parseLong(v);
    }

    public void removeStorage(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }

    public String getSid(Context context) { return get("sid", context); }
    public String getEcode(Context context) { return get("ecode", context); }
    public String getLoginToken(Context context) { return get("auto_login", context); }
    public String getNick(Context context) { return get("nick", context); }
    public String getSsoToken(Context context) { return get("ssoToken", context); }
    public String getUserId(Context context) { return get("userId", context); }
    public String getUserName(Context context) { return get("username", context); }
    public boolean isCommentTokenUsed(Context context) { return "true".equals(get("commentTokenUsed", context)); }
    public long getSessionExpiredTime(Context context) {
        String v = get("sessionExpiredTime", context);
        return v == null ? 0 : Long.parseLong(v);
    }

    public String getSid() { return getSid(mContext); }
    public String getEcode() { return getEcode(mContext); }
    public String getLoginToken() { return getLoginToken(mContext); }
    public String getNick() { return getNick(mContext); }
    public String getSsoToken() { return getSsoToken(mContext); }
    public String getUserId() { return getUserId(mContext); }
    public String getUserName() { return getUserName(mContext); }
    public boolean isCommentTokenUsed() { return isCommentTokenUsed(mContext); }
    public long getSessionExpiredTime() { return getSessionExpiredTime(mContext); }
    public String getOldSid() { return get("oldSid", mContext); }
    public String getOldNick() { return get("oldNick", mContext); }
    public String getOldUserId() { return get("oldUserId", mContext); }
    public String getHeadPicLink() { return get("headPicLink", mContext); }
    public String getOneTimeToken() { return get("oneTimeToken", mContext); }
    public long getHavanaSsoTokenExpiredTime() { return getLong("havanaExpiredTime"); }
    public long getLoginTime() { return getLong("loginTime"); }
    public int getInjectCookieCount() { return (int) getLong("injectCookieCount"); }

    public void setSid(String v) { put("sid", v); }
    public void setEcode(String v) { put("ecode", v); }
    public void setLoginToken(String v) { put("auto_login", v); }
    public void setNick(String v) { put("nick", v); }
    public void setSsoToken(String v) { put("ssoToken", v); }
    public void setUserId(String v) { put("userId", v); }
    public void setUserName(String v) { put("username", v); }
    public void setCommentTokenUsed(boolean v) { put("commentTokenUsed", String.valueOf(v)); }
    public void setSessionExpiredTime(long v) { put("sessionExpiredTime", String.valueOf(v)); }
    public void setHeadPicLink(String v) { put("headPicLink", v); }
    public void setOneTimeToken(String v) { put("oneTimeToken", v); }
    public void setHavanaSsoTokenExpiredTime(long v) { put("havanaExpiredTime", String.valueOf(v)); }
    public void setLoginTime(long v) { put("loginTime", String.valueOf(v)); }
    public void setInjectCookieCount(int v) { put("injectCookieCount", String.valueOf(v)); }

    public boolean checkSessionValid() {
        return getSid() != null && System.currentTimeMillis() / 1000L < getSessionExpiredTime();
    }

    public boolean checkHavanaExpired() {
        return System.currentTimeMillis() / 1000L > getHavanaSsoTokenExpiredTime();
    }

    public void onLoginSuccess(String sid, String ecode, String loginId, String userId, String headPicLink,
            String autoLoginToken, String ssoToken, String[] backupCookies, String[] cookieList, String[] domainList,
            long expireTime, long loginTime) {
        onLoginSuccess(sid, ecode, loginId, userId, headPicLink, autoLoginToken, ssoToken, "", 0, backupCookies,
                cookieList, domainList, expireTime, loginTime);
    }

    public void onLoginSuccess(String sid, String ecode, String loginId, String userId, String headPicLink,
            String autoLoginToken, String ssoToken, String oneTimeToken, long otSessionValidTime,
            String[] backupCookies, String[] cookieList, String[] domainList, long expireTime, long loginTime) {
        setSid(sid);
        setEcode(ecode);
        setNick(loginId);
        setUserName(loginId);
        setUserId(userId);
        setHeadPicLink(headPicLink);
        setLoginToken(autoLoginToken);
        setSsoToken(ssoToken);
        setOneTimeToken(oneTimeToken);
        setSessionExpiredTime(expireTime);
        setLoginTime(loginTime);
        put("oldSid", sid);
        put("oldNick", loginId);
        put("oldUserId", userId);
    }

    public void clearSessionInfo() {
        setSid(null);
        setEcode(null);
        setNick(null);
        setUserId(null);
        setUserName(null);
        setSessionExpiredTime(0);
    }

    public void clearAutoLoginInfo() {
        setLoginToken(null);
    }

    public boolean sendClearSessionBroadcast() {
        return false;
    }

    // The plain store keeps no cookies, domains or event trace.
    public List<LoginCookie> getCookies() { return null; }
    public void injectCookie(String[] cookieList, String[] backupDomains) { }
    public void injectExternalCookies(String[] backupCookies) { }
    public void clearSessionOnlyCookie() { }
    public void setSsoDomainList(String[] domainList) { }
    public String[] getSsoDomainList() { return null; }
    public String getEventTrace() { return ""; }
    public void appendEventTrace(String apiRefer) { }
    public void removeEventTrace() { }
}
