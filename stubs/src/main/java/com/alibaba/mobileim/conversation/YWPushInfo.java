// Stand-in for the IM SDK's push info: how an offline push of a message reads.
package com.alibaba.mobileim.conversation;

public class YWPushInfo {
    private final int needPush;
    private final String pushContent;
    private final String pushSound;
    private final String customData;

    public YWPushInfo(int needPush, String pushContent, String pushSound, String customData) {
        this.needPush = needPush;
        this.pushContent = pushContent;
        this.pushSound = pushSound;
        this.customData = customData;
    }

    public String getPushContent() {
        return pushContent;
    }
}
