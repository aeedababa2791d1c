/*
 * Plain data for one cookbook: id, title, picture url, material text and a tip.
 */
package com.taobao.xlab.yzk17.model;

/**
 * 菜谱
 */
public class Cookbook {

    /**
     * Every field defaults to an empty string, so getters return "" until set; a setter given null
     * stores null.
     */
    private String id = "";
    private String title = "";
    private String pict_url = "";
    private String material = "";
    private String tip = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
