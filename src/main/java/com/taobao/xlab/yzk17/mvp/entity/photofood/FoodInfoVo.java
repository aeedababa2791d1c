/*
 * A plain mutable holder for one food item. It carries three index strings, per-item and per-unit
 * kcal, a unit, and a percent and kcal-per-unit pair for each of fat, CHO and protein. It also
 * holds a list of group names and a list of NutritionVo entries. No field is checked, converted or
 * derived from another here, so numbers stay 0 and references stay null until a setter runs.
 */
package com.taobao.xlab.yzk17.mvp.entity.photofood;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于餐品识别中预览图片信息的对象
 */
public class FoodInfoVo {
    /**
     * The three index fields are kept as strings and nothing here parses them, so callers that
     * compare or sort them must convert first.
     */
    private String generalIndex;
    private String  energyIndex;
    private String glycemicIndex;
    /**
     * kcalPerEach is an int while weightForEach is a string, so a weight such as "150" is never
     * combined with the kcal inside this class.
     */
    private int kcalPerEach;
    private String weightForEach;
    /**
     * kcalPerUnit pairs with the free-text unit field below, and the unit string is not checked
     * against any list.
     */
    private int kcalPerUnit;
    private String unit;
    /**
     * The setters accept any double, so the three energy percents need not add up to 100, and
     * negatives or NaN pass through unchanged.
     */
    private double nutritionFatEnergyPercent;
    private double nutritionFatKcalPerUnit;
    private double nutritionCHOEnergyPercent;
    private double nutritionCHOKcalPerUnit;
    private double nutritionProteinEnergyPercent;
    private double nutritionProteinKcalPerUnit;
    /**
     * Both lists are held by reference: the setters store the caller's list itself and the getters
     * hand that same list back, so later edits through either holder show up here.
     */
    private List<String> groups;
    /**
     * Declared as ArrayList rather than List, so setNutritionList takes only an ArrayList.
     */
    private ArrayList<NutritionVo> nutritionList;

    public String getGeneralIndex() {
        return generalIndex;
    }

    public void setGeneralIndex(String generalIndex) {
        this.generalIndex = generalIndex;
    }

    public String getEnergyIndex() {
        return energyIndex;
    }

    public void setEnergyIndex(String energyIndex) {
        this.energyIndex = energyIndex;
    }

    public String getGlycemicIndex() {
        return glycemicIndex;
    }

    public void setGlycemicIndex(String glycemicIndex) {
        this.glycemicIndex = glycemicIndex;
    }

    public int getKcalPerEach() {
        return kcalPerEach;
    }

    public void setKcalPerEach(int kcalPerEach) {
        this.kcalPerEach = kcalPerEach;
    }

    public String getWeightForEach() {
        return weightForEach;
    }

    public void setWeightForEach(String weightForEach) {
        this.weightForEach = weightForEach;
    }

    public int getKcalPerUnit() {
        return kcalPerUnit;
    }

    public void setKcalPerUnit(int kcalPerUnit) {
        this.kcalPerUnit = kcalPerUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getNutritionFatEnergyPercent() {
        return nutritionFatEnergyPercent;
    }

    public void setNutritionFatEnergyPercent(double nutritionFatEnergyPercent) {
        this.nutritionFatEnergyPercent = nutritionFatEnergyPercent;
    }

    public double getNutritionFatKcalPerUnit() {
        return nutritionFatKcalPerUnit;
    }

    public void setNutritionFatKcalPerUnit(double nutritionFatKcalPerUnit) {
        this.nutritionFatKcalPerUnit = nutritionFatKcalPerUnit;
    }

    public double getNutritionCHOEnergyPercent() {
        return nutritionCHOEnergyPercent;
    }

    public void setNutritionCHOEnergyPercent(double nutritionCHOEnergyPercent) {
        this.nutritionCHOEnergyPercent = nutritionCHOEnergyPercent;
    }

    public double getNutritionCHOKcalPerUnit() {
        return nutritionCHOKcalPerUnit;
    }

    public void setNutritionCHOKcalPerUnit(double nutritionCHOKcalPerUnit) {
        this.nutritionCHOKcalPerUnit = nutritionCHOKcalPerUnit;
    }

    public double getNutritionProteinEnergyPercent() {
        return nutritionProteinEnergyPercent;
    }

    public void setNutritionProteinEnergyPercent(double nutritionProteinEnergyPercent) {
        this.nutritionProteinEnergyPercent = nutritionProteinEnergyPercent;
    }

    public double getNutritionProteinKcalPerUnit() {
        return nutritionProteinKcalPerUnit;
    }

    public void setNutritionProteinKcalPerUnit(double nutritionProteinKcalPerUnit) {
        this.nutritionProteinKcalPerUnit = nutritionProteinKcalPerUnit;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public ArrayList<NutritionVo> getNutritionList() {
        return nutritionList;
    }

    public void setNutritionList(ArrayList<NutritionVo> nutritionList) {
        this.nutritionList = nutritionList;
    }


    /**
     * Concatenates every field in declaration order, with strings wrapped in single quotes and
     * numbers bare. Null strings and lists print as null, and nutritionList prints each entry
     * through NutritionVo.toString.
     */
    @Override
    public String toString() {
        return "FoodInfoVo{" +
                "generalIndex='" + generalIndex + '\'' +
                ", energyIndex='" + energyIndex + '\'' +
                ", glycemicIndex='" + glycemicIndex + '\'' +
                ", kcalPerEach=" + kcalPerEach +
                ", weightForEach='" + weightForEach + '\'' +
                ", kcalPerUnit=" + kcalPerUnit +
                ", unit='" + unit + '\'' +
                ", nutritionFatEnergyPercent=" + nutritionFatEnergyPercent +
                ", nutritionFatKcalPerUnit=" + nutritionFatKcalPerUnit +
                ", nutritionCHOEnergyPercent=" + nutritionCHOEnergyPercent +
                ", nutritionCHOKcalPerUnit=" + nutritionCHOKcalPerUnit +
                ", nutritionProteinEnergyPercent=" + nutritionProteinEnergyPercent +
                ", nutritionProteinKcalPerUnit=" + nutritionProteinKcalPerUnit +
                ", groups=" + groups +
                ", nutritionList=" + nutritionList +
                '}';
    }
}
