/*
 * Describes one nutrient for display: its name, effect, details, related materials, an English
 * name, a morebetter number and a color, plus an isShow flag set when the entry is expanded. Every
 * String field starts as "" and morebetter as 0. A new instance therefore returns no null from its
 * getters until a setter stores one.
 */
package com.taobao.xlab.yzk17.model;

/**
 * 描述:营养素
 */

public class Nutrient {
    private String nutrient="";
    private String effect="";
    private String details="";
    private String materials="";
    private String english="";
    private int morebetter=0;
    private String color="";//营养素的颜色

    /**
     * Changed only through setShow; it is view state rather than nutrient data, yet toString still
     * prints it with the other fields.
     */
    private boolean isShow=false;//是否展开了


    public String getNutrient() {
        return nutrient;
    }

    public void setNutrient(String nutrient) {
        this.nutrient = nutrient;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getMorebetter() {
        return morebetter;
    }

    public void setMorebetter(int morebetter) {
        this.morebetter = morebetter;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "Nutrient{" +
                "nutrient='" + nutrient + '\'' +
                ", effect='" + effect + '\'' +
                ", details='" + details + '\'' +
                ", materials='" + materials + '\'' +
                ", english='" + english + '\'' +
                ", morebetter=" + morebetter +
                ", color='" + color + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
