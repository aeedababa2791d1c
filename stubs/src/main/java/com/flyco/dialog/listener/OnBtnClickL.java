// Stand-in for com.flyco.dialog.listener.OnBtnClickL: a dialog button was tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
