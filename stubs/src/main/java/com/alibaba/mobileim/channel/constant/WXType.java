// Stand-in for the IM SDK's message type constants.
package com.alibaba.mobileim.channel.constant;

public class WXType {
    public enum WXTribeMsgType {
        updateMemberNick(35);

        private final int value;

        WXTribeMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WXCommuType {
        commu_null, commu_wifi, commu_net, commu_wap
    }
}
