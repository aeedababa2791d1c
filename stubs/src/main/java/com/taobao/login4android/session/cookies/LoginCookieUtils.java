// Stand-in for the login4android SDK's cookie helpers (com.taobao.login4android.session.cookies.LoginCookieUtils).
package com.taobao.login4android.session.cookies;

public class LoginCookieUtils {

    /** Parses "name=value; Domain=..; Path=.." into a cookie; null when there is no name. */
    public static LoginCookie parseCookie(String text) {
        String[] parts = text.split(";");
        int eq = parts[0].indexOf('=');
        if (eq <= 0) {
            return null;
        }
        LoginCookie cookie = new LoginCookie();
        cookie.name = parts[0].substring(0, eq).trim();
        cookie.value = parts[0].substring(eq + 1).trim();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            String key = kv[0].trim();
            String val = kv.length > 1 ? kv[1].trim() : "";
            if ("domain".equalsIgnoreCase(key)) {
                cookie.domain = val;
            } else if ("path".equalsIgnoreCase(key)) {
                cookie.path = val;
            }
        }
        return cookie;
    }

    /** The URL a cookie of this domain is set on. */
    public static String getHttpDomin(LoginCookie cookie) {
        String domain = cookie.domain == null ? "" : cookie.domain;
        return "http://" + (domain.startsWith(".") ? "www" + domain : domain);
    }

    public static void expiresCookies(LoginCookie cookie) {
        cookie.expires = 1000L;
    }
}
