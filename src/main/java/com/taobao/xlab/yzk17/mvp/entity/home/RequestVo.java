/*
 * Holds a request's numeric id together with avatar, comment, nick and time strings. Only id,
 * avatar and comment have getters. nick and time can be set but cannot be read back through this
 * class. All strings are null until set.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

/**
 * A pending friend request.
 */
public class RequestVo {

    private long id;
    private String avatar;
    private String comment;
    private String nick;
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
