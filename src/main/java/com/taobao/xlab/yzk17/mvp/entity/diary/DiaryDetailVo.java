/*
 * Holds one diary entry's detail: energy figures, macronutrient grams and percentages, category
 * and tip lists, detail items and meals, plus the date and kind strings. It is a plain mutable
 * bean, and nothing here computes or cross-checks values, so energyBalance, the totals and the
 * percents hold whatever a caller sets. Getters hand out the live lists and setters store the
 * given reference, so this object and its callers share list state.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import java.util.ArrayList;

public class DiaryDetailVo {
    /**
     * Kept as a plain String with no parsing or format check; it is null until set, and toString
     * then prints 'null' inside quotes.
     */
    private String writeDate;

    /**
     * The four energy ints default to 0, so an unset figure cannot be told apart from a real zero.
     */
    private int energyBalance;
    private int energyBasal;
    private int energyCostTotal;
    private int energyInputTotal;
    /**
     * Every list field starts as an empty ArrayList, so its getter does not return null unless a
     * setter was given null.
     */
    private ArrayList<CategoryVo> inputDetailList = new ArrayList<>();

    private ArrayList<CategoryVo> nutritionBalanceList = new ArrayList<>();

    private int fatQuantity;            //脂肪克数
    private int fatPercent;             //脂肪占比
    /**
     * Fat is the only nutrient with a child list in this class; protein and carbohydrate carry
     * just a quantity and a percent.
     */
    private ArrayList<CategoryVo> fatChildList = new ArrayList<>();

    private int proteinQuantity;        //蛋白质克数
    private int proteinPercent;         //蛋白质占比

    private int choQuantity;            //碳水化合物克数
    private int choPercent;             //碳水化合物占比
    /**
     * trendTipList holds plain strings, while the other lists hold Vo objects that print through
     * their own toString.
     */
    private ArrayList<String> trendTipList = new ArrayList<>();

    private ArrayList<DiaryDetailItemVo> diaryDetailItemList = new ArrayList<>();

    private ArrayList<MealVo> mealList = new ArrayList<>();

    private String writeKind;

    public String getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }

    public int getEnergyBalance() {
        return energyBalance;
    }

    public void setEnergyBalance(int energyBalance) {
        this.energyBalance = energyBalance;
    }

    public int getEnergyBasal() {
        return energyBasal;
    }

    public void setEnergyBasal(int energyBasal) {
        this.energyBasal = energyBasal;
    }

    public int getEnergyCostTotal() {
        return energyCostTotal;
    }

    public void setEnergyCostTotal(int energyCostTotal) {
        this.energyCostTotal = energyCostTotal;
    }

    public int getEnergyInputTotal() {
        return energyInputTotal;
    }

    public void setEnergyInputTotal(int energyInputTotal) {
        this.energyInputTotal = energyInputTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object and
     * anything else holding the same list.
     */
    public ArrayList<CategoryVo> getInputDetailList() {
        return inputDetailList;
    }

    /**
     * Stores the reference as given; passing null here makes later getInputDetailList callers
     * receive null.
     */
    public void setInputDetailList(ArrayList<CategoryVo> inputDetailList) {
        this.inputDetailList = inputDetailList;
    }

    public ArrayList<CategoryVo> getNutritionBalanceList() {
        return nutritionBalanceList;
    }

    public void setNutritionBalanceList(ArrayList<CategoryVo> nutritionBalanceList) {
        this.nutritionBalanceList = nutritionBalanceList;
    }

    public int getFatQuantity() {
        return fatQuantity;
    }

    public void setFatQuantity(int fatQuantity) {
        this.fatQuantity = fatQuantity;
    }

    public int getFatPercent() {
        return fatPercent;
    }

    public void setFatPercent(int fatPercent) {
        this.fatPercent = fatPercent;
    }

    public ArrayList<CategoryVo> getFatChildList() {
        return fatChildList;
    }

    public void setFatChildList(ArrayList<CategoryVo> fatChildList) {
        this.fatChildList = fatChildList;
    }

    public int getProteinQuantity() {
        return proteinQuantity;
    }

    public void setProteinQuantity(int proteinQuantity) {
        this.proteinQuantity = proteinQuantity;
    }

    public int getProteinPercent() {
        return proteinPercent;
    }

    public void setProteinPercent(int proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public int getChoQuantity() {
        return choQuantity;
    }

    public void setChoQuantity(int choQuantity) {
        this.choQuantity = choQuantity;
    }

    public int getChoPercent() {
        return choPercent;
    }

    public void setChoPercent(int choPercent) {
        this.choPercent = choPercent;
    }

    public ArrayList<String> getTrendTipList() {
        return trendTipList;
    }

    public void setTrendTipList(ArrayList<String> trendTipList) {
        this.trendTipList = trendTipList;
    }

    public ArrayList<DiaryDetailItemVo> getDiaryDetailItemList() {
        return diaryDetailItemList;
    }

    public void setDiaryDetailItemList(ArrayList<DiaryDetailItemVo> diaryDetailItemList) {
        this.diaryDetailItemList = diaryDetailItemList;
    }

    public ArrayList<MealVo> getMealList() {
        return mealList;
    }

    /**
     * The list is kept by reference, so MealVo objects the caller adds to it afterwards show up
     * here too.
     */
    public void setMealList(ArrayList<MealVo> mealList) {
        this.mealList = mealList;
    }

    public String getWriteKind() {
        return writeKind;
    }

    public void setWriteKind(String writeKind) {
        this.writeKind = writeKind;
    }

    @Override
    public String toString() {
        // Built by concatenation; each list contributes ArrayList.toString, which calls toString
        // on every element, so output grows with nested content. With all defaults it begins
        // DiaryDetailVo{writeDate='null', energyBalance=0, and later shows inputDetailList=[].
        return "DiaryDetailVo{" +
                "writeDate='" + writeDate + '\'' +
                ", energyBalance=" + energyBalance +
                ", energyBasal=" + energyBasal +
                ", energyCostTotal=" + energyCostTotal +
                ", energyInputTotal=" + energyInputTotal +
                ", inputDetailList=" + inputDetailList +
                ", nutritionBalanceList=" + nutritionBalanceList +
                ", fatQuantity=" + fatQuantity +
                ", fatPercent=" + fatPercent +
                ", fatChildList=" + fatChildList +
                ", proteinQuantity=" + proteinQuantity +
                ", proteinPercent=" + proteinPercent +
                ", choQuantity=" + choQuantity +
                ", choPercent=" + choPercent +
                ", trendTipList=" + trendTipList +
                ", diaryDetailItemList=" + diaryDetailItemList +
                ", mealList=" + mealList +
                ", writeKind='" + writeKind + '\'' +
                '}';
    }
}
