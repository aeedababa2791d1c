// Stand-in for the IM SDK's custom message body (the app puts JSON in its content).
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
    private int mTransparentFlag;

    public int getTransparentFlag() {
        return mTransparentFlag;
    }

    public void setTransparentFlag(int flag) {
        mTransparentFlag = flag;
    }
}
