/*
 * Plain data holder for one step-count PK between the user and a friend: the friend's id, steps
 * and avatar, the user's own steps, the day as a string, an integer result and a flag for whether
 * the PK took place. It holds no logic, and every field is set and read through its own setter and
 * getter.
 */
package com.taobao.xlab.yzk17.mvp.entity.sport;

public class PkDetailVo {

    /**
     * Primitive long, so an object whose id was never set reports 0, not null.
     */
    private long friendUserId;
    //friend的步数
    private int friendUserSteps;
    //friend的avatar
    private String friendAvatar;
    //user步数
    private int userSteps;
    //pk的日期
    private String pkDateStr;
    //pk结果
    private int pkResult;
    //pk过没有
    private boolean isPk;

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getFriendUserSteps() {
        return friendUserSteps;
    }

    public void setFriendUserSteps(int friendUserSteps) {
        this.friendUserSteps = friendUserSteps;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public int getUserSteps() {
        return userSteps;
    }

    public void setUserSteps(int userSteps) {
        this.userSteps = userSteps;
    }

    public String getPkDateStr() {
        return pkDateStr;
    }

    public void setPkDateStr(String pkDateStr) {
        this.pkDateStr = pkDateStr;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    /**
     * The boolean field isPk is exposed as isPk() and setPk(), so under JavaBeans naming the
     * property is called pk.
     */
    public boolean isPk() {
        return isPk;
    }

    public void setPk(boolean pk) {
        isPk = pk;
    }

    @Override
    public String toString() {
        return "PkDetailVo{" +
                "friendUserId=" + friendUserId +
                ", friendUserSteps=" + friendUserSteps +
                ", friendAvatar='" + friendAvatar + '\'' +
                ", userSteps=" + userSteps +
                ", pkDateStr='" + pkDateStr + '\'' +
                ", pkResult=" + pkResult +
                ", isPk=" + isPk +
                '}';
    }
}
