/*
 * Holds one DateStep (4) record: a long relationshipId, a date string, isDiary and status ints,
 * two avatars, a nick and pkDateSign. Values are plain get/set pairs with no validation, so
 * callers must agree on what each integer means.
 */
package com.taobao.xlab.yzk17.openim.model;

public class YWDateModel extends YWBaseModel {
    private long relationshipId;
    private String date;
    /**
     * This is an int rather than a boolean, and the code stores any value it is given.
     */
    private int isDiary;
    /**
     * Defaults to -1 instead of 0, so a model whose status was never set can be told apart from
     * one set to 0.
     */
    private int status = -1;
    private String fromAvatar;
    private String toAvatar;
    private String taobaoNick;
    private int pkDateSign;

    public YWDateModel(){
        setType(DateStep);
    }

    public long getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(long relationshipId) {
        this.relationshipId = relationshipId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsDiary() {
        return isDiary;
    }

    public void setIsDiary(int isDiary) {
        this.isDiary = isDiary;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getTaobaoNick() {
        return taobaoNick;
    }

    public void setTaobaoNick(String taobaoNick) {
        this.taobaoNick = taobaoNick;
    }

    public int getPkDateSign() {
        return pkDateSign;
    }

    public void setPkDateSign(int pkDateSign) {
        this.pkDateSign = pkDateSign;
    }

    /**
     * Lists all eight fields; an unset status shows as -1 and unset strings as null.
     */
    @Override
    public String toString() {
        return "YWDateModel{" +
                "relationshipId=" + relationshipId +
                ", date='" + date + '\'' +
                ", isDiary=" + isDiary +
                ", status=" + status +
                ", fromAvatar='" + fromAvatar + '\'' +
                ", toAvatar='" + toAvatar + '\'' +
                ", taobaoNick='" + taobaoNick + '\'' +
                ", pkDateSign=" + pkDateSign +
                '}';
    }
}
