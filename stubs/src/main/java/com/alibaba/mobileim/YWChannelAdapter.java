// Stand-in for the IM SDK's adapter that hands the open account session to the IM channel.
package com.alibaba.mobileim;

public class YWChannelAdapter {
    private static final YWChannelAdapter sInstance = new YWChannelAdapter();

    public static YWChannelAdapter getInstance() {
        return sInstance;
    }
}
