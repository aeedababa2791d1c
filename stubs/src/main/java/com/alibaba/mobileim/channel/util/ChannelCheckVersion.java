// Stand-in for the IM SDK's channel version check: one library, nothing to compare.
package com.alibaba.mobileim.channel.util;

public class ChannelCheckVersion {
    public static void doCheck(String ttid) {
    }
}
