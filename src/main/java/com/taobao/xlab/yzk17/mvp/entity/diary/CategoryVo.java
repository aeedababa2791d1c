/*
 * Describes one category line with a name, percent, standard percent, quantity, tip sign, unit and
 * information text, and can be passed through Android Parcels as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, because a Parcel is read back
 * by position.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVo implements Parcelable {

    private String name;
    private int percent;
    private int percentStandard;
    private int quantity;
    /**
     * Stored as an int code; the class gives it no meaning and does no range check.
     */
    private int tipSign;
    private String unit;
    private String infomation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercentStandard() {
        return percentStandard;
    }

    public void setPercentStandard(int percentStandard) {
        this.percentStandard = percentStandard;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTipSign() {
        return tipSign;
    }

    public void setTipSign(int tipSign) {
        this.tipSign = tipSign;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInfomation() {
        return infomation;
    }

    public void setInfomation(String infomation) {
        this.infomation = infomation;
    }

    @Override
    public String toString() {
        return "CategoryVo{" +
                "name='" + name + '\'' +
                ", percent=" + percent +
                ", percentStandard=" + percentStandard +
                ", quantity=" + quantity +
                ", tipSign=" + tipSign +
                ", unit='" + unit + '\'' +
                ", infomation='" + infomation + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, percent, percentStandard, quantity, tipSign, unit, infomation: four
     * ints placed among three strings. A new field has to go in at the same position here and in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(percent);
        dest.writeInt(percentStandard);
        dest.writeInt(quantity);
        dest.writeInt(tipSign);
        dest.writeString(unit);
        dest.writeString(infomation);
    }

    public static final Parcelable.Creator<CategoryVo> CREATOR = new Parcelable.Creator<CategoryVo>() {
        @Override
        public CategoryVo createFromParcel(Parcel source) {

            // Reads back in exactly the write order; swapping the percent and quantity reads, for
            // instance, would silently exchange their values rather than fail, since both are
            // ints.
            CategoryVo categoryVo = new CategoryVo();
            categoryVo.setName(source.readString());
            categoryVo.setPercent(source.readInt());
            categoryVo.setPercentStandard(source.readInt());
            categoryVo.setQuantity(source.readInt());
            categoryVo.setTipSign(source.readInt());
            categoryVo.setUnit(source.readString());
            categoryVo.setInfomation(source.readString());
            return categoryVo;
        }

        // Returns an array of the given size whose slots are all null.
        @Override
        public CategoryVo[] newArray(int size) {
            return new CategoryVo[size];
        }
    };
}
