// Stand-in for the single-sign-on SDK (com.taobao.android.sso.v2.launch.exception): a failed sign-on.
package com.taobao.android.sso.v2.launch.exception;

public class SSOException extends Exception {
    public SSOException(String message) {
        super(message);
    }
}
