// Stand-in for the SSO v2 SDK's failure (com.taobao.android.sso.v2.launch.exception.SSOException).
package com.taobao.android.sso.v2.launch.exception;

public class SSOException extends Exception {
    public SSOException(String msg) {
        super(msg);
    }
}
