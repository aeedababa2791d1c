/*
 * Pairs a subscription token with its event callback as one value in ApushClient's handler map.
 * This lets reconnects resend the token and lets incoming messages reach the callback.
 */
package com.alibaba.apush;

public class ApushCallbackWrap {
    private String token;
    private ApushEventCallback eventCallback;

    public ApushCallbackWrap(String token, ApushEventCallback eventCallback) {
        this.token = token;
        this.eventCallback = eventCallback;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ApushEventCallback getEventCallback() {
        return eventCallback;
    }

    public void setEventCallback(ApushEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }
}
