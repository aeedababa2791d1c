/*
 * Carries one new diary entry to mtop.tao.guard.painichi.add at version 1.0, as eight string
 * fields plus a double money amount. It implements IMTOPDataObject so the MTOP SDK can take it as
 * a request, with NEED_ECODE true and NEED_SESSION false by default. It also overrides toString to
 * render the entry's payload fields as text.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 吃吃卡--添加
 */
public class FoodDiaryRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.painichi.add";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * Every string field stays null until its setter runs. Nothing here checks that a picture,
     * title, date or any other value is present.
     */
    private String picUrl;

    private String recipeTitle;

    private String writeDate;

    private String writeKind;

    /**
     * Stored as a double, so an unset amount is 0.0. Money is kept in binary floating point, where
     * a value such as 0.1 is not exact.
     */
    private double writeMoney;

    private String writeComment;

    private String materials;

    private String writeWho;

    private String writeShop;

    public FoodDiaryRequest() {
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }

    public String getWriteKind() {
        return writeKind;
    }

    public void setWriteKind(String writeKind) {
        this.writeKind = writeKind;
    }

    public double getWriteMoney() {
        return writeMoney;
    }

    public void setWriteMoney(double writeMoney) {
        this.writeMoney = writeMoney;
    }

    public String getWriteComment() {
        return writeComment;
    }

    public void setWriteComment(String writeComment) {
        this.writeComment = writeComment;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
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

    /**
     * Prints the nine payload fields but leaves out API_NAME, VERSION and the two flags, and puts
     * materials last instead of in declaration order. A null string shows as the word null inside
     * quotes, for example picUrl='null'. writeMoney has no quotes and prints as a double, so 12
     * appears as writeMoney=12.0.
     */
    @Override
    public String toString() {
        return "FoodDiaryRequest{" +
                "picUrl='" + picUrl + '\'' +
                ", recipeTitle='" + recipeTitle + '\'' +
                ", writeDate='" + writeDate + '\'' +
                ", writeKind='" + writeKind + '\'' +
                ", writeMoney=" + writeMoney +
                ", writeComment='" + writeComment + '\'' +
                ", writeWho='" + writeWho + '\'' +
                ", writeShop='" + writeShop + '\'' +
                ", materials='" + materials + '\'' +
                '}';
    }
}
