// Stand-in for the IM SDK's raw message item: its time stamp.
package com.alibaba.mobileim.channel.message;

public class MessageItem {
    private final long mTime;

    public MessageItem(long timeStamp) {
        mTime = timeStamp;
    }

    public long getTime() {
        return mTime;
    }
}
