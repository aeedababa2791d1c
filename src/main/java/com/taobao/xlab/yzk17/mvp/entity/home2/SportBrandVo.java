/*
 * Data holder for one recommended sport item: logo and picture addresses, a price, a reason and a
 * description, read and written through plain accessors.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

public class SportBrandVo {

    /**
     * itemId has a setter only; nothing here reads it back.
     */
    private long itemId;
    private String logo;
    private String picUrl;
    /**
     * The price is kept as the double given, with no rounding here.
     */
    private double price;
    private String reason;
    private String desc;

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
