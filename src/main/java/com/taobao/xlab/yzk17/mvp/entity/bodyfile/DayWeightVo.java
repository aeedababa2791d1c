/*
 * A date and weight pair that can travel between Android components as a Parcelable. writeToParcel
 * and the CREATOR form a matched pair, so the order in which fields are written is the order in
 * which they are read back.
 */
package com.taobao.xlab.yzk17.mvp.entity.bodyfile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's weight on the body-file curve.
 */
public class DayWeightVo implements Parcelable {

    private String date;
    private double weight;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date string is written before the weight, and createFromParcel must read them in
        // exactly this order, so adding a field means changing both places.
        dest.writeString(date);
        dest.writeDouble(weight);
    }

    public static final Parcelable.Creator<DayWeightVo> CREATOR = new Parcelable.Creator<DayWeightVo>() {
        @Override
        public DayWeightVo createFromParcel(Parcel source) {
            DayWeightVo vo = new DayWeightVo();
            vo.date = source.readString();
            vo.weight = source.readDouble();
            return vo;
        }

        @Override
        public DayWeightVo[] newArray(int size) {
            return new DayWeightVo[size];
        }
    };
}
