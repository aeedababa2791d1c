/*
 * Holds a matched person's profile and passes it between Android components as a Parcelable. Only
 * name, constellations, height and weight can be read back through getters. gender, date and area
 * have setters only but still travel through the parcel.
 */
package com.taobao.xlab.yzk17.mvp.entity.bodyfile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The well-known person whose height and weight are closest to the user's.
 */
public class SimilarStarVo implements Parcelable {

    private String name;
    private String gender;
    private String date;
    private String area;
    private String constellations;
    private int height;
    private double weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getConstellations() {
        return constellations;
    }

    public void setConstellations(String constellations) {
        this.constellations = constellations;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
        // The five strings go first, in the order name, gender, date, area, constellations,
        // followed by the int height and the double weight. The parcel carries no field tags, so
        // this order is the format.
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(date);
        dest.writeString(area);
        dest.writeString(constellations);
        dest.writeInt(height);
        dest.writeDouble(weight);
    }

    public static final Parcelable.Creator<SimilarStarVo> CREATOR = new Parcelable.Creator<SimilarStarVo>() {
        @Override
        public SimilarStarVo createFromParcel(Parcel source) {
            // Reads fields directly into a fresh instance in the same order as writeToParcel. If
            // the writer and the reader disagree on that order, values land in the wrong fields.
            SimilarStarVo vo = new SimilarStarVo();
            vo.name = source.readString();
            vo.gender = source.readString();
            vo.date = source.readString();
            vo.area = source.readString();
            vo.constellations = source.readString();
            vo.height = source.readInt();
            vo.weight = source.readDouble();
            return vo;
        }

        @Override
        public SimilarStarVo[] newArray(int size) {
            return new SimilarStarVo[size];
        }
    };
}
