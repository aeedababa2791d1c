/*
 * Holds one recommended recipe card: title, picture address, the reason text shown with it and a
 * collect flag, all stored as given. The strings stay null until set, and collect defaults to
 * false.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

public class RecipeVo {

    private String title;
    private String imageUrl;
    private String reason;
    private boolean collect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
