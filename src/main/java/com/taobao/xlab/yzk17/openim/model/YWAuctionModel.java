/*
 * Holds an item as four strings (picture URL, price, item id, title) and fixes its type to
 * TypeAuction, so callers can tell it apart from the other YWBaseModel kinds by getType.
 */
package com.taobao.xlab.yzk17.openim.model;

public class YWAuctionModel extends YWBaseModel {
    private String picUrl;
    private String price;
    private String itemId;
    private String title;

    /**
     * Setting the type here means every instance reports TypeAuction (3) from getType with no
     * further call.
     */
    public YWAuctionModel(){
        setType(TypeAuction);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "YWAuctionModel{" +
                "picUrl='" + picUrl + '\'' +
                ", price='" + price + '\'' +
                ", itemId='" + itemId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
