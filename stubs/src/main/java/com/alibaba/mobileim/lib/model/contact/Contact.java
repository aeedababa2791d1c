// Stand-in for the IM SDK's stored contact: a user id and appKey with no profile of its own.
package com.alibaba.mobileim.lib.model.contact;

import com.alibaba.mobileim.contact.IYWContact;

public class Contact implements IYWContact {
    private final String mUserId;
    private final String mAppKey;

    public Contact(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    /** No profile: the app's profile callback gives names. */
    @Override
    public String getShowName() {
        return null;
    }
}
