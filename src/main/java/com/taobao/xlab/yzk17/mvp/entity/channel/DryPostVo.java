/*
 * Holds one entry of a dry-goods post list: an int type, the content id, picture, title, text and
 * link, and a rankContent number, all stored as given with no checks.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

public class DryPostVo {

    /**
     * type and rankContent are int codes that default to 0. What each value selects is decided by
     * the code that reads them, not here.
     */
    private int type;
    private long contentId;
    private String picUrl;
    private int rankContent;
    private String title;
    private String content;
    private String contentUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getRankContent() {
        return rankContent;
    }

    public void setRankContent(int rankContent) {
        this.rankContent = rankContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
