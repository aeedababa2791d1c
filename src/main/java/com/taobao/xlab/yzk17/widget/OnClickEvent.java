/*
 * Click listener that passes a click on to singleClick only if at least interval milliseconds have
 * passed since the last click it passed on.
 */
package com.taobao.xlab.yzk17.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连击：两次点击的间隔小于给定毫秒数时，后一次被忽略
 */
public abstract class OnClickEvent implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public OnClickEvent(long interval) {
        this.interval = interval;
    }

    public abstract void singleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime never goes back, so a change to the wall clock cannot block clicks.
        // lastClickTime of 0 means no click has been passed on yet. An ignored click does not
        // restart the interval.
        if (lastClickTime == 0 || now - lastClickTime >= interval) {
            lastClickTime = now;
            singleClick(v);
        }
    }
}
