// Stand-in for the AliUser SDK's keyboard-aware layout (com.ali.user.mobile.ui.widget.AUResizeLinearLayout):
// a height drop of more than a quarter means the keyboard opened (state 1), growing back means it closed (0).
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AUResizeLinearLayout extends LinearLayout {
    private KeyBordStateListener listener;

    public interface KeyBordStateListener {
        void onStateChange(int state, int keybordHeight);
    }

    public AUResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBordStateListener(KeyBordStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        if (oldh - h > oldh / 4) {
            listener.onStateChange(1, oldh - h);
        } else if (h - oldh > h / 4) {
            listener.onStateChange(0, 0);
        }
    }
}
