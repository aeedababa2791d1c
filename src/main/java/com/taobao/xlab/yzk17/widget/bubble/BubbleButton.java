/*
 * Button that shrinks to 92% of its size while pressed and springs back on release, each change
 * animated over 100ms.
 */
package com.taobao.xlab.yzk17.widget.bubble;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 气泡按钮：按下时略微缩小，松开后弹回
 */
public class BubbleButton extends AppCompatButton {

    public BubbleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.92f : 1f;
        // Each change of pressed state starts a new animation from the current scale, so a quick
        // tap can reverse before the shrink finishes.
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
