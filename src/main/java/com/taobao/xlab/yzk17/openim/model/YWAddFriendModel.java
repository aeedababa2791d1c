/*
 * Carries only the tip text; the message type is fixed once in the constructor.
 */
package com.taobao.xlab.yzk17.openim.model;

/**
 * Message model for the "friend added" tip line, typed AddFriend.
 */
public class YWAddFriendModel extends YWBaseModel {
    private String tip;

    public YWAddFriendModel() {
        setType(AddFriend);
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
