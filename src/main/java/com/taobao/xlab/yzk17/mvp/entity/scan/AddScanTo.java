/*
 * A mutable holder for what is entered about one scanned product: serving weight and energy,
 * package and used weights, purchase details as text, a free-text comment, and seven nutrient
 * amounts as doubles. It has no constructor logic, no validation and no derived values, so each
 * field holds exactly what was last set or its initial default. Callers fill it through the
 * setters and read it back through the getters, and toString dumps every field.
 */
package com.taobao.xlab.yzk17.mvp.entity.scan;

/**
 * 扫描商品后产生的dto
 */

public class AddScanTo {

    //基本信息
    // 每份克数量  每份含热量 热量单位 每份含热量单位选项
    private int perWeight = 100;
    /**
     * The serving defaults to 100 of the unit "克", so a fresh instance describes a 100-unit
     * serving even if nothing has been set.
     */
    private String perWeightUnit = "克";
    /**
     * perKcal starts at 0 and carries no unit of its own; whatever unit perKcalUnit holds applies,
     * and that defaults to "千焦" despite the field name.
     */
    private int perKcal;
    private String perKcalUnit = "千焦";
    /**
     * This int option and the perKcalUnit string are independent fields, so setting one never
     * updates the other; callers that change one must keep the other in step.
     */
    private int perKcalUnitOption = 0;
    /**
     * wholeWeight and useWeight both start at 0 and nothing relates them, so useWeight may be set
     * larger than wholeWeight.
     */
    private int wholeWeight;
    private int useWeight;

    public int getPerWeight() {
        return perWeight;
    }

    public void setPerWeight(int perWeight) {
        this.perWeight = perWeight;
    }

    public String getPerWeightUnit() {
        return perWeightUnit;
    }

    public void setPerWeightUnit(String perWeightUnit) {
        this.perWeightUnit = perWeightUnit;
    }

    public int getPerKcal() {
        return perKcal;
    }

    public void setPerKcal(int perKcal) {
        this.perKcal = perKcal;
    }

    public String getPerKcalUnit() {
        return perKcalUnit;
    }

    public void setPerKcalUnit(String perKcalUnit) {
        this.perKcalUnit = perKcalUnit;
    }

    public int getWholeWeight() {
        return wholeWeight;
    }

    public void setWholeWeight(int wholeWeight) {
        this.wholeWeight = wholeWeight;
    }

    public int getUseWeight() {
        return useWeight;
    }

    public void setUseWeight(int useWeight) {
        this.useWeight = useWeight;
    }

    //购买信息
    // 购买日期  购买种类 price
    private String writeDate = "";
    /**
     * The purchase fields start as "" rather than null, so unset values read back as empty text;
     * writeMoney is kept as a String and is never parsed as a number here.
     */
    private String writeKind = "";
    private String writeMoney = "";
    private String writeWho = "";
    private String writeShop = "";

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

    public String getWriteMoney() {
        return writeMoney;
    }

    public void setWriteMoney(String writeMoney) {
        this.writeMoney = writeMoney;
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

    //其他
    private String comment = "";

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The seven nutrient values default to 0.0 and carry no unit; no range is checked, so negative
     * values are stored as given.
     */
    private double fat;
    private double fat1;
    private double fat2;
    private double protein;
    private double cho;
    private double sugar;
    private double na;

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getFat1() {
        return fat1;
    }

    public void setFat1(double fat1) {
        this.fat1 = fat1;
    }

    public double getFat2() {
        return fat2;
    }

    public void setFat2(double fat2) {
        this.fat2 = fat2;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getCho() {
        return cho;
    }

    public void setCho(double cho) {
        this.cho = cho;
    }

    public double getSugar() {
        return sugar;
    }

    public void setSugar(double sugar) {
        this.sugar = sugar;
    }

    public double getNa() {
        return na;
    }

    public void setNa(double na) {
        this.na = na;
    }

    public int getPerKcalUnitOption() {
        return perKcalUnitOption;
    }

    public void setPerKcalUnitOption(int perKcalUnitOption) {
        this.perKcalUnitOption = perKcalUnitOption;
    }

    @Override
    public String toString() {
        // Lists every field in a fixed order; unlike the other strings, writeMoney is printed
        // without surrounding quotes.
        return "AddScanTo{" +
                "perWeight=" + perWeight +
                ", perWeightUnit='" + perWeightUnit + '\'' +
                ", perKcal=" + perKcal +
                ", perKcalUnit='" + perKcalUnit + '\'' +
                ", perKcalUnitOption=" + perKcalUnitOption +
                ", wholeWeight=" + wholeWeight +
                ", useWeight=" + useWeight +
                ", writeDate='" + writeDate + '\'' +
                ", writeKind='" + writeKind + '\'' +
                ", writeMoney=" + writeMoney +
                ", writeWho='" + writeWho + '\'' +
                ", writeShop='" + writeShop + '\'' +
                ", comment='" + comment + '\'' +
                ", fat=" + fat +
                ", fat1=" + fat1 +
                ", fat2=" + fat2 +
                ", protein=" + protein +
                ", cho=" + cho +
                ", sugar=" + sugar +
                ", na=" + na +
                '}';
    }
}
