/*
 * Carries one meal's diary ids, material items, kcal and kind, and implements Parcelable so it can
 * pass through an Android Parcel. writeToParcel and CREATOR must handle the four fields in the
 * same order.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MealVo implements Parcelable {
    private ArrayList<String> diaryIdList = new ArrayList<>();
    private ArrayList<DiaryDetailMaterialVo> itemList = new ArrayList<>();
    private int kcal;
    private String writeKind;

    public ArrayList<String> getDiaryIdList() {
        return diaryIdList;
    }

    public void setDiaryIdList(ArrayList<String> diaryIdList) {
        this.diaryIdList = diaryIdList;
    }

    public ArrayList<DiaryDetailMaterialVo> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<DiaryDetailMaterialVo> itemList) {
        this.itemList = itemList;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public String getWriteKind() {
        return writeKind;
    }

    public void setWriteKind(String writeKind) {
        this.writeKind = writeKind;
    }

    @Override
    public String toString() {
        return "MealVo{" +
                "diaryIdList=" + diaryIdList +
                ", itemList=" + itemList +
                ", kcal=" + kcal +
                ", writeKind=" + writeKind +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is diaryIdList, itemList, kcal, writeKind, and createFromParcel reads
        // back in exactly this order, so adding or moving a field means changing both sides
        // together.
        dest.writeList(diaryIdList);
        // writeList writes each element through Parcel.writeValue, so DiaryDetailMaterialVo items
        // must be a type writeValue supports or marshalling fails at runtime.
        dest.writeList(itemList);
        dest.writeInt(kcal);
        dest.writeString(writeKind);
    }

    public static final Creator<MealVo> CREATOR = new Creator<MealVo>() {
        // readArrayList returns a raw ArrayList, hence the suppressed unchecked warning; the class
        // loader passed in resolves element classes while unmarshalling.
        @SuppressWarnings("unchecked")
        @Override
        public MealVo createFromParcel(Parcel source) {
            MealVo mealVo = new MealVo();
            mealVo.setDiaryIdList(source.readArrayList(String.class.getClassLoader()));
            mealVo.setItemList(source.readArrayList(DiaryDetailMaterialVo.class.getClassLoader()));
            mealVo.setKcal(source.readInt());
            mealVo.setWriteKind(source.readString());
            return mealVo;
        }

        @Override
        public MealVo[] newArray(int size) {
            return new MealVo[size];
        }
    };
}
