/*
 * Holds one goods item (id, title, price and picture address) and lets Android carry it between
 * screens as a Parcelable. The four fields are written in one order and read back in the same
 * order through CREATOR.
 */
package com.taobao.xlab.yzk17.mvp.entity.photofood;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodAuctionVo implements Parcelable {

    private long itemId;
    private String title;
    private double price;
    private String pictUrl;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence long, string, double, string must match createFromParcel exactly; changing one
     * side only corrupts every value read after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(title);
        dest.writeDouble(price);
        dest.writeString(pictUrl);
    }

    /**
     * The framework finds this field by the name CREATOR; it fills a new instance directly,
     * bypassing the setters.
     */
    public static final Parcelable.Creator<FoodAuctionVo> CREATOR = new Parcelable.Creator<FoodAuctionVo>() {
        @Override
        public FoodAuctionVo createFromParcel(Parcel source) {
            FoodAuctionVo vo = new FoodAuctionVo();
            vo.itemId = source.readLong();
            vo.title = source.readString();
            vo.price = source.readDouble();
            vo.pictUrl = source.readString();
            return vo;
        }

        @Override
        public FoodAuctionVo[] newArray(int size) {
            return new FoodAuctionVo[size];
        }
    };
}
