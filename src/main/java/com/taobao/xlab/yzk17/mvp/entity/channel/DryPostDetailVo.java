/*
 * Holds the detail of a dry-goods post: cover, title and summary, the ordered content blocks as
 * DryPostResoureVo entries and a list of tag strings. Both lists are kept by reference and are
 * null until set, so readers must handle null as well as empty.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

import java.util.List;

public class DryPostDetailVo {

    private String coverUrl;
    private String title;
    private String summary;
    private List<DryPostResoureVo> resoureList;
    private List<String> tagList;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<DryPostResoureVo> getResoureList() {
        return resoureList;
    }

    public void setResoureList(List<DryPostResoureVo> resoureList) {
        this.resoureList = resoureList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
