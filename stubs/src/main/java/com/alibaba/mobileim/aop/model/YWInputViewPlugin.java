// Stand-in for the IM SDK's reply bar part (1: the input box, 3: the expand button).
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class YWInputViewPlugin {
    private final int mId;
    private final View mView;

    public YWInputViewPlugin(int id, View view) {
        mId = id;
        mView = view;
    }

    public int getId() {
        return mId;
    }

    public View getView() {
        return mView;
    }
}
