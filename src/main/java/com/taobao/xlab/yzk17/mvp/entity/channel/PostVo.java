/*
 * Holds one community post for display: an int type, its text and media addresses, the author's
 * nick, avatar and numeric user id, the publish time in two string forms, and the like state.
 * Every field is a plain mutable value with a getter and setter and no checks.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

public class PostVo {

    private int type;
    /**
     * The post id is a string while userId is a long, so the two cannot be used as interchangeable
     * keys.
     */
    private String id;
    private String bodyText;
    private String imageUrl;
    private String videoUrl;
    private String userNick;
    private String userAvatar;
    private long userId;
    /**
     * publishTime and publishTimeStr are separate strings, and setting one does not update the
     * other, so both must be set to keep them consistent.
     */
    private String publishTime;
    private String publishTimeStr;
    /**
     * likeCount and userLike are independent, and toggling userLike does not change likeCount, so
     * callers must update both together.
     */
    private int likeCount;
    private boolean userLike;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }
}
