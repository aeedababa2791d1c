// Stand-in for the IM SDK's adapter that hands the open account session to the IM channel.
package com.alibaba.mobileim;

import com.alibaba.sdk.android.session.SessionService;

public class YWChannelAdapter {
    private static final YWChannelAdapter sInstance = new YWChannelAdapter();
    private SessionService mSessionService;

    public static YWChannelAdapter getInstance() {
        return sInstance;
    }

    public void setSesssionService(SessionService sessionService) {
        mSessionService = sessionService;
    }
}
