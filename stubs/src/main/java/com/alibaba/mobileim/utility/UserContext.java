// Stand-in for the IM SDK's user context: the signed-in user id and appKey, passed to screens.
package com.alibaba.mobileim.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class UserContext implements Parcelable {
    private final String mUserId;
    private final String mAppKey;

    public UserContext(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public String getShortUserId() {
        return mUserId;
    }

    public String getLongUserId() {
        return AccountInfoTools.getPrefix(mAppKey) + mUserId;
    }

    public String getAppkey() {
        return mAppKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mAppKey);
    }

    public static final Creator<UserContext> CREATOR = new Creator<UserContext>() {
        @Override
        public UserContext createFromParcel(Parcel in) {
            return new UserContext(in.readString(), in.readString());
        }

        @Override
        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };
}
