// Stand-in for the IM SDK's account model: the long user id and the clock.
package com.alibaba.mobileim.lib.presenter.account;

public class Account {
    private final String mLid;

    public Account(String lid) {
        mLid = lid;
    }

    public String getLid() {
        return mLid;
    }

    /** There is no IM server; its time is the device time. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
