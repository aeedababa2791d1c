/*
 * Holds one food diary entry: id, date, picture URL, kind, who and shop text, a comment, a calorie
 * count and a list of DiaryDetailMaterialVo entries. Each field is read and written through plain
 * accessors, and toString prints them all with the strings in quotes.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import java.util.ArrayList;

public class DiaryDetailItemVo {
    private String id;
    /**
     * The date is an unparsed string; no format is checked.
     */
    private String writeDate;
    private String picUrl;
    private String writeKind;
    private String writeWho;
    private String writeShop;
    private String comment;
    /**
     * Stored as given; it is not summed from materialVos, so adding materials leaves kcal
     * unchanged.
     */
    private int kcal;
    /**
     * Starts as an empty ArrayList, so getMaterialVos returns a non-null list unless
     * setMaterialVos was given null.
     */
    private ArrayList<DiaryDetailMaterialVo> materialVos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getWriteKind() {
        return writeKind;
    }

    public void setWriteKind(String writeKind) {
        this.writeKind = writeKind;
    }

    public String getWriteWho() {
        return writeWho;
    }

    public void setWriteWho(String writeWho) {
        this.writeWho = writeWho;
    }

    public String getWriteShop() {
        return writeShop;
    }

    public void setWriteShop(String writeShop) {
        this.writeShop = writeShop;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    /**
     * Returns the held list itself, so adding to it changes this entry's materials directly.
     */
    public ArrayList<DiaryDetailMaterialVo> getMaterialVos() {
        return materialVos;
    }

    public void setMaterialVos(ArrayList<DiaryDetailMaterialVo> materialVos) {
        this.materialVos = materialVos;
    }

    @Override
    public String toString() {
        return "DiaryDetailItemVo{" +
                "id='" + id + '\'' +
                ", writeDate='" + writeDate + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", writeKind='" + writeKind + '\'' +
                ", writeWho='" + writeWho + '\'' +
                ", writeShop='" + writeShop + '\'' +
                ", comment='" + comment + '\'' +
                ", kcal=" + kcal +
                ", materialVos=" + materialVos +
                '}';
    }
}
