/*
 * Holds one goods item and lets Android pass it between screens as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an instance by reading them back in
 * that same order. Every other member is a plain accessor with no checks.
 */
package com.taobao.xlab.yzk17.mvp.entity.mealset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods item of a meal set or a scan result; id is the basket entry, 0 while not in the basket.
 */
public class AuctionVo implements Parcelable {

    private long id;
    private long itemId;
    private String title;
    private String imageUrl;
    private double price;
    private int content;
    private int shopType;
    private int arriveHour;
    private String arriveTime;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getArriveHour() {
        return arriveHour;
    }

    public void setArriveHour(int arriveHour) {
        this.arriveHour = arriveHour;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or reordering a
     * field on one side only shifts every later value, so that an int, for example, is read where
     * a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(itemId);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeDouble(price);
        dest.writeInt(content);
        dest.writeInt(shopType);
        dest.writeInt(arriveHour);
        dest.writeString(arriveTime);
        // The flag goes out as one byte, 1 for true and 0 for false, and is read back as true for
        // any nonzero byte.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds parcelled
     * instances, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<AuctionVo> CREATOR = new Parcelable.Creator<AuctionVo>() {
        @Override
        public AuctionVo createFromParcel(Parcel source) {
            // Built with the no-argument constructor and filled by direct field assignment, so no
            // setter runs during unparcelling.
            AuctionVo vo = new AuctionVo();
            vo.id = source.readLong();
            vo.itemId = source.readLong();
            vo.title = source.readString();
            vo.imageUrl = source.readString();
            vo.price = source.readDouble();
            vo.content = source.readInt();
            vo.shopType = source.readInt();
            vo.arriveHour = source.readInt();
            vo.arriveTime = source.readString();
            vo.select = source.readByte() != 0;
            return vo;
        }

        @Override
        public AuctionVo[] newArray(int size) {
            return new AuctionVo[size];
        }
    };
}
