/*
 * Holds one feedback entry as mutable fields whose defaults are zero, empty strings and false, so
 * a fresh instance has no null field until a setter is given null. auctionId and userId can only
 * be written here, while the display fields and the reason codes are read back through getters.
 */
package com.taobao.xlab.yzk17.model.hangjia;

/**
 * 描述:反馈结果
 */
public class FeedbackResult {

    private long auctionId = 0;
    private long userId = 0;
    private String nickname = "";
    private String avatar = "";
    private String imgUrl = "";
    private String comment = "";
    /**
     * The creation time is kept as the string it was set with, and nothing here parses or formats
     * it.
     */
    private String createTime = "";
    /**
     * reason and otherReason are plain int codes that default to 0, and no range is checked when
     * they are set.
     */
    private int reason = 0;
    private int otherReason = 0;
    private boolean extend = false;

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(int otherReason) {
        this.otherReason = otherReason;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }
}
