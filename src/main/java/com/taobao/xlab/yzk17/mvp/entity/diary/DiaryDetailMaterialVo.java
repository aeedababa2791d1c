/*
 * Holds one material line with its calories and unit, and passes it between Android components as
 * a Parcelable through a matched writeToParcel and CREATOR pair.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One material line of a diary entry; kcal and unit are kept as the server's text.
 */
public class DiaryDetailMaterialVo implements Parcelable {

    private String material;
    /**
     * Because kcal is a string, summing or comparing calories needs a parse first, and an empty or
     * non-numeric value must be handled at that point.
     */
    private String kcal;
    private String unit;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in the order material, kcal, unit, and createFromParcel
        // reads them back in that same order. Null strings survive the round trip.
        dest.writeString(material);
        dest.writeString(kcal);
        dest.writeString(unit);
    }

    public static final Parcelable.Creator<DiaryDetailMaterialVo> CREATOR = new Parcelable.Creator<DiaryDetailMaterialVo>() {
        @Override
        public DiaryDetailMaterialVo createFromParcel(Parcel source) {
            DiaryDetailMaterialVo vo = new DiaryDetailMaterialVo();
            vo.material = source.readString();
            vo.kcal = source.readString();
            vo.unit = source.readString();
            return vo;
        }

        @Override
        public DiaryDetailMaterialVo[] newArray(int size) {
            return new DiaryDetailMaterialVo[size];
        }
    };
}
