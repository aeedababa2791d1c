// Stand-in for the IM SDK's reply bar item (camera 6001, album 6002, ... or the app's own).
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class ReplyBarItem {
    private int mItemId;
    private int mItemImageRes;
    private String mItemLabel;
    private boolean mNeedHide;
    private View.OnClickListener mOnClickListener;
    private String mCustomData;

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getItemImageRes() {
        return mItemImageRes;
    }

    public void setItemImageRes(int res) {
        mItemImageRes = res;
    }

    public String getItemLabel() {
        return mItemLabel;
    }

    public void setItemLabel(String label) {
        mItemLabel = label;
    }

    public boolean isNeedHide() {
        return mNeedHide;
    }

    public void setNeedHide(boolean needHide) {
        mNeedHide = needHide;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClicklistener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public void setCustomData(String customData) {
        mCustomData = customData;
    }
}
