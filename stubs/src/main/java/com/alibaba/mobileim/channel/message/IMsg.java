// Stand-in for the IM SDK's raw message interface.
package com.alibaba.mobileim.channel.message;

public interface IMsg {
    long getMsgId();

    int getSubType();

    String getContent();

    long getTime();
}
