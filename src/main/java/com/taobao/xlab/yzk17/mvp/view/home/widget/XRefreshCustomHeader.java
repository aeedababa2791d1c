/*
 * Extends the goods-screen refresh header with a setter for its background colour.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;

/**
 * The pull-to-refresh header of the goods screens, with the background colour the screen gives.
 */
public class XRefreshCustomHeader extends com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader {

    public XRefreshCustomHeader(Context context) {
        super(context);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int bgColor) {
        // Takes a colour value, not a resource id, and paints the whole header.
        setBackgroundColor(bgColor);
    }
}
