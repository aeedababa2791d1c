/*
 * Holds one tab: a category string and the list of tag strings under it, kept by reference and
 * null until set.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

import java.util.List;

public class TabVo {

    private String category;
    private List<String> tags;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
