// Stand-in for the AliUser SDK's "send check code" hook (com.ali.user.mobile.ui.widget.OnSendCallback).
package com.ali.user.mobile.ui.widget;

public interface OnSendCallback {
    void onSend(SendResultCallback resultCallback);
}
