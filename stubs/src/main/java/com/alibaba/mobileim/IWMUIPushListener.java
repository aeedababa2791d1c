// Stand-in for the IM SDK's (older) UI push listener.
package com.alibaba.mobileim;

public interface IWMUIPushListener {
    void onMessageComing();
}
