/*
 * Holds the card's title, content and picture address plus two independent booleans, sign and
 * collect, both false until set. Setting one flag never changes the other, so all four
 * combinations are possible. The strings stay null until a setter is called.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

/**
 * The daily food-sense card; sign is true once the user has answered it today.
 */
public class SenseVo {

    private String title;
    private String content;
    private String imageUrl;
    private boolean sign;
    private boolean collect;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
