/*
 * Carries two sides of a comparison, each with a long id, nick, avatar and int step count, plus an
 * int pkResult, a pkDate string and optional styled text, tagged with type DateResultBackward (9).
 * Its fields match YWDateResultModel one for one, and only the type code differs. That code is
 * what lets a caller holding a YWBaseModel tell the two apart through getType.
 */
package com.taobao.xlab.yzk17.openim.model;

import android.text.SpannableStringBuilder;

public class YWDateResultBackModel extends YWBaseModel {
    private long userId;
    private String taobaoNick;
    private int userSteps;
    private long friendUserId;
    private String friendTaobaoNick;
    private int friendUserSteps;
    private int pkResult;
    private String pkDate;
    private String avatar;
    private String friendAvatar;
    /**
     * Styled text for display. It is stored by reference, so edits made to the builder after
     * setSpannableText are visible through getSpannableText.
     */
    private SpannableStringBuilder spannableText;

    /**
     * The type is fixed here. setType is protected, so only code in this package or in subclasses
     * can change it afterwards.
     */
    public YWDateResultBackModel(){
        setType(DateResultBackward);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTaobaoNick() {
        return taobaoNick;
    }

    public void setTaobaoNick(String taobaoNick) {
        this.taobaoNick = taobaoNick;
    }

    public int getUserSteps() {
        return userSteps;
    }

    public void setUserSteps(int userSteps) {
        this.userSteps = userSteps;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendTaobaoNick() {
        return friendTaobaoNick;
    }

    public void setFriendTaobaoNick(String friendTaobaoNick) {
        this.friendTaobaoNick = friendTaobaoNick;
    }

    public int getFriendUserSteps() {
        return friendUserSteps;
    }

    public void setFriendUserSteps(int friendUserSteps) {
        this.friendUserSteps = friendUserSteps;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public String getPkDate() {
        return pkDate;
    }

    public void setPkDate(String pkDate) {
        this.pkDate = pkDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public void setSpannableText(SpannableStringBuilder spannableText) {
        this.spannableText = spannableText;
    }

    /**
     * Prints all fields except spannableText, in the same layout and header as YWDateResultModel's
     * toString, so log lines of the two look alike; compare getType to tell them apart.
     */
    @Override
    public String toString() {
        return "YWDateResultModel{" +
                "userId=" + userId +
                ", taobaoNick='" + taobaoNick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userSteps=" + userSteps +
                ", friendUserId=" + friendUserId +
                ", friendTaobaoNick='" + friendTaobaoNick + '\'' +
                ", friendAvatar='" + friendAvatar + '\'' +
                ", friendUserSteps=" + friendUserSteps +
                ", pkResult=" + pkResult +
                ", pkDate='" + pkDate + '\'' +
                '}';
    }
}
