/*
 * Pairs a date string with an int value and makes the pair Parcelable.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import android.os.Parcel;
import android.os.Parcelable;

public class DayVo implements Parcelable {

    private String dateStr;
    /**
     * Plain int; no unit is fixed here.
     */
    private int value;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DayVo{" +
                "dateStr='" + dateStr + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes dateStr then value; createFromParcel below reads them in that order, and any field
     * added later has to keep both sides in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateStr);
        dest.writeInt(value);
    }
    public static final Parcelable.Creator<DayVo> CREATOR = new Parcelable.Creator<DayVo>() {
        @Override
        public DayVo createFromParcel(Parcel source) {
            // Builds the object through its setters, so a null dateStr that was written out comes
            // back as null.
            DayVo dayVo = new DayVo();
            dayVo.setDateStr(source.readString());
            dayVo.setValue(source.readInt());
            return dayVo;
        }

        @Override
        public DayVo[] newArray(int size) {
            return new DayVo[size];
        }
    };
}
