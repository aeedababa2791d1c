/*
 * Holds one followed user (id, nickname, avatar, an int openTo and a follow-time string) and makes
 * it Parcelable, writing and reading the fields in one shared order.
 */
package com.taobao.xlab.yzk17.mvp.entity.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowVo implements Parcelable {

    private String userId;
    private String userNick;
    private String userAvatar;
    private int openTo;
    /**
     * followTime has a setter only, yet writeToParcel still carries it, so it survives parcelling
     * even though nothing here reads it.
     */
    private String followTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getOpenTo() {
        return openTo;
    }

    public void setOpenTo(int openTo) {
        this.openTo = openTo;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order string, string, string, int, string must match createFromParcel. The single int
     * sits between strings, so any shift would read string data as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userNick);
        dest.writeString(userAvatar);
        dest.writeInt(openTo);
        dest.writeString(followTime);
    }

    /**
     * Rebuilds by assigning fields directly on a new instance, bypassing the setters.
     */
    public static final Parcelable.Creator<FollowVo> CREATOR = new Parcelable.Creator<FollowVo>() {
        @Override
        public FollowVo createFromParcel(Parcel source) {
            FollowVo vo = new FollowVo();
            vo.userId = source.readString();
            vo.userNick = source.readString();
            vo.userAvatar = source.readString();
            vo.openTo = source.readInt();
            vo.followTime = source.readString();
            return vo;
        }

        @Override
        public FollowVo[] newArray(int size) {
            return new FollowVo[size];
        }
    };
}
