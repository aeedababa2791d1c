// Stand-in for the login4android SDK's cookie record (com.taobao.login4android.session.cookies.LoginCookie).
package com.taobao.login4android.session.cookies;

public class LoginCookie {
    public String name;
    public String value;
    public String domain;
    public String path;
    public long expires;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('=').append(value == null ? "" : value);
        if (domain != null) {
            sb.append("; Domain=").append(domain);
        }
        if (path != null) {
            sb.append("; Path=").append(path);
        }
        if (expires > 0) {
            sb.append("; Expires=").append(new java.util.Date(expires).toGMTString());
        }
        return sb.toString();
    }
}
