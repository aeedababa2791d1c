// Stand-in for the IM SDK's listener on the kit's custom popup window.
package com.alibaba.mobileim.kit.chat.presenter;

import android.view.View;

public interface ICustomPopupWindowChangeListener {
    void onCustomPopupWindowShow(View contentView);

    void onCustomPopupWindowDismiss();
}
