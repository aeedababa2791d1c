// Stand-in for the IM SDK's account type: an open (appKey) account or a wx account.
package com.alibaba.mobileim;

public enum YWAccountType {
    wx(0), open(1);

    private final int value;

    YWAccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
