/*
 * Holds five text fields about one additive and makes them Parcelable. writeToParcel writes name,
 * desc, advise, typeName and typeDesc in that order, and CREATOR reads them back in the same order
 * into a new instance.
 */
package com.taobao.xlab.yzk17.mvp.entity.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A food additive found on a scanned product, with its kind and advice.
 */
public class AdditiveVo implements Parcelable {

    private String name;
    private String desc;
    private String advise;
    private String typeName;
    private String typeDesc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All five fields are strings, so swapping the order here or in createFromParcel would not
     * fail at run time; the values would silently land in the wrong fields, with the advice shown
     * as the description, for example.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that were never set come back as null.
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(advise);
        dest.writeString(typeName);
        dest.writeString(typeDesc);
    }

    /**
     * Looked up by name by the framework when unparcelling.
     */
    public static final Parcelable.Creator<AdditiveVo> CREATOR = new Parcelable.Creator<AdditiveVo>() {
        @Override
        public AdditiveVo createFromParcel(Parcel source) {
            AdditiveVo vo = new AdditiveVo();
            vo.name = source.readString();
            vo.desc = source.readString();
            vo.advise = source.readString();
            vo.typeName = source.readString();
            vo.typeDesc = source.readString();
            return vo;
        }

        @Override
        public AdditiveVo[] newArray(int size) {
            return new AdditiveVo[size];
        }
    };
}
