// Stand-in for the IM SDK's UI push listener: told that a message came in.
package com.alibaba.mobileim;

public interface IYWUIPushListener {
    void onMessageComing();
}
