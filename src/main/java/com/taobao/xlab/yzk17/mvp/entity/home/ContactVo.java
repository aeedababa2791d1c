/*
 * Holds one contact entry as a plain mutable bean: each private field is read and written only
 * through its own getter and setter, with no validation, and toString prints every field for
 * logging. Nothing here ties the fields together, so setting friendUserId does not touch
 * friendNick or friendTaobaoNick, and values such as groupType, timeNum and index are whatever the
 * caller last assigned.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

public class ContactVo {
    private String nick; // 昵称
    private int groupType; // 圈子分类
    private String groupName; // 圈子分类昵称
    /**
     * The getter isDiary() and the setter setDiary(boolean) make JavaBeans introspection name this
     * property "diary", not "isDiary".
     */
    private boolean isDiary;
    private String friendTaobaoNick;
    private String userTaobaoNick;
    private String friendNick;
    private long friendUserId;
    private String avatar;
    private int pkStatus; // pk 状态
    private int type;
    /**
     * The time is kept as text here and as a number in timeNum. The two are set separately, so
     * they can disagree if only one setter is called.
     */
    private String time;
    /**
     * Defaults to 0 when never set, like every primitive field here. The String fields default to
     * null.
     */
    private long timeNum;
    private int index;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isDiary() {
        return isDiary;
    }

    public void setDiary(boolean diary) {
        isDiary = diary;
    }

    public String getFriendTaobaoNick() {
        return friendTaobaoNick;
    }

    public void setFriendTaobaoNick(String friendTaobaoNick) {
        this.friendTaobaoNick = friendTaobaoNick;
    }

    public String getUserTaobaoNick() {
        return userTaobaoNick;
    }

    public void setUserTaobaoNick(String userTaobaoNick) {
        this.userTaobaoNick = userTaobaoNick;
    }

    public String getFriendNick() {
        return friendNick;
    }

    public void setFriendNick(String friendNick) {
        this.friendNick = friendNick;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(long timeNum) {
        this.timeNum = timeNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null String field prints as null inside its quotes rather
        // than throwing.
        return "ContactVo{" +
                "nick='" + nick + '\'' +
                ", groupType=" + groupType +
                ", groupName='" + groupName + '\'' +
                ", isDiary=" + isDiary +
                ", friendTaobaoNick='" + friendTaobaoNick + '\'' +
                ", userTaobaoNick='" + userTaobaoNick + '\'' +
                ", friendNick='" + friendNick + '\'' +
                ", friendUserId=" + friendUserId +
                ", avatar='" + avatar + '\'' +
                ", pkStatus=" + pkStatus +
                ", type=" + type +
                ", time='" + time + '\'' +
                ", timeNum=" + timeNum +
                ", index=" + index +
                '}';
    }
}
