/*
 * Plain holder for one message-list row, with a getter and setter per field and no logic, so every
 * value is exactly what the last setter stored.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

/**
 * One row of the message list: a contact, the last message text and time, and the unread status.
 */
public class CommunicationUserVo {

    private String userId;
    private String userNick;
    /**
     * A second nickname kept beside userNick; the two are stored and returned independently.
     */
    private String taobaoUserNick;
    private String userAvatar;
    private String text;
    /**
     * The time is kept as a string exactly as given, with no parsing or formatting.
     */
    private String time;
    /**
     * type and status are plain ints with no range check here; their meaning lives in whatever
     * sets and reads them.
     */
    private int type;
    private int status;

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

    public String getTaobaoUserNick() {
        return taobaoUserNick;
    }

    public void setTaobaoUserNick(String taobaoUserNick) {
        this.taobaoUserNick = taobaoUserNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
