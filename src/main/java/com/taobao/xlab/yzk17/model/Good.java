/*
 * Plain data for one good: every value, including price, weight, calorie and the arrival fields,
 * is held as a string that starts empty. Getters therefore return "" rather than null unless a
 * setter stored null. Numbers are not parsed here, so readers must convert the text and handle the
 * empty default.
 */
package com.taobao.xlab.yzk17.model;

/**
 * 商品，原材料的一个选项
 */
public class Good {

    private String auctionId = "";
    private String title = "";
    private String pict_url = "";
    /**
     * Kept as text exactly as set; code that parses it must handle the empty default.
     */
    private String price = "";
    private String seller_type = "";
    private String shopName = "";
    private String tag = "";
    /**
     * Weight, quantity and calorie are plain text with no unit or range checked here.
     */
    private String weight = "";
    private String quantity = "";
    private String calorie = "";
    private String cook_number = "";
    /**
     * A string despite its name, so tests must compare its text; the empty default is neither a
     * true nor a false value.
     */
    private String isExpensiveMaterial = "";
    private String arrival_time = "";
    /**
     * Held as a string; code that needs a time must parse it and handle the empty default.
     */
    private String arrival_timestamp = "";
    private String brief_arrival_time = "";
    private String reason = "";

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(String seller_type) {
        this.seller_type = seller_type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getCook_number() {
        return cook_number;
    }

    public void setCook_number(String cook_number) {
        this.cook_number = cook_number;
    }

    public String getIsExpensiveMaterial() {
        return isExpensiveMaterial;
    }

    public void setIsExpensiveMaterial(String isExpensiveMaterial) {
        this.isExpensiveMaterial = isExpensiveMaterial;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getArrival_timestamp() {
        return arrival_timestamp;
    }

    public void setArrival_timestamp(String arrival_timestamp) {
        this.arrival_timestamp = arrival_timestamp;
    }

    public String getBrief_arrival_time() {
        return brief_arrival_time;
    }

    public void setBrief_arrival_time(String brief_arrival_time) {
        this.brief_arrival_time = brief_arrival_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
