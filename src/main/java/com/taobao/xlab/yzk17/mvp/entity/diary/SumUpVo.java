/*
 * Holds summary figures: cost and input energy as an average, a total and a DayVo chart list each,
 * macronutrient grams and percentages, category and tip lists, a result chart, and an animated
 * flag. It is a mutable bean that stores exactly what callers set. Averages are not derived from
 * totals or charts here, and percents are not checked to add up. Getters return the live lists, so
 * chart data can be filled in place after construction.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import java.util.ArrayList;
import java.util.List;

public class SumUpVo {

    /**
     * energyCostAvg and energyCostTotal are independent ints; the class never computes one from
     * the other or from energyCostChart, so they keep their set values even when the chart
     * changes.
     */
    private int energyCostAvg;
    private int energyCostTotal;
    /**
     * Chart lists start empty, not null, so callers can iterate or add to them without a null
     * check until a setter replaces them.
     */
    private ArrayList<DayVo> energyCostChart = new ArrayList<>();

    private int energyInputAvg;
    private int energyInputTotal;
    private ArrayList<DayVo> energyInputChart = new ArrayList<>();

    private int fatQuantity;
    private int fatPercent;

    private int proteinQuantity;
    private int proteinPercent;

    private int choQuantity;
    private int choPercent;

    private ArrayList<CategoryVo> categoryVoList = new ArrayList<>();

    /**
     * energyResultChart is a third DayVo series beside cost and input; nothing here relates its
     * points to the other two.
     */
    private ArrayList<DayVo> energyResultChart = new ArrayList<>();

    /**
     * Declared as List rather than ArrayList, so setTrendTipList accepts any List implementation.
     * If an unmodifiable one is passed, adding through getTrendTipList will throw.
     */
    private List<String> trendTipList = new ArrayList<>();

    /**
     * The only non-data field; it starts false, changes only through setAnimated, and is included
     * in toString.
     */
    private boolean animated = false;

    public int getEnergyCostAvg() {
        return energyCostAvg;
    }

    public void setEnergyCostAvg(int energyCostAvg) {
        this.energyCostAvg = energyCostAvg;
    }

    public int getEnergyCostTotal() {
        return energyCostTotal;
    }

    public void setEnergyCostTotal(int energyCostTotal) {
        this.energyCostTotal = energyCostTotal;
    }

    public ArrayList<DayVo> getEnergyCostChart() {
        return energyCostChart;
    }

    public void setEnergyCostChart(ArrayList<DayVo> energyCostChart) {
        this.energyCostChart = energyCostChart;
    }

    public int getEnergyInputAvg() {
        return energyInputAvg;
    }

    public void setEnergyInputAvg(int energyInputAvg) {
        this.energyInputAvg = energyInputAvg;
    }

    public int getEnergyInputTotal() {
        return energyInputTotal;
    }

    public void setEnergyInputTotal(int energyInputTotal) {
        this.energyInputTotal = energyInputTotal;
    }

    public ArrayList<DayVo> getEnergyInputChart() {
        return energyInputChart;
    }

    public void setEnergyInputChart(ArrayList<DayVo> energyInputChart) {
        this.energyInputChart = energyInputChart;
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

    public ArrayList<CategoryVo> getCategoryVoList() {
        return categoryVoList;
    }

    public void setCategoryVoList(ArrayList<CategoryVo> categoryVoList) {
        this.categoryVoList = categoryVoList;
    }

    public ArrayList<DayVo> getEnergyResultChart() {
        return energyResultChart;
    }

    public void setEnergyResultChart(ArrayList<DayVo> energyResultChart) {
        this.energyResultChart = energyResultChart;
    }

    public List<String> getTrendTipList() {
        return trendTipList;
    }

    public void setTrendTipList(List<String> trendTipList) {
        this.trendTipList = trendTipList;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public String toString() {
        // With defaults the output begins SumUpVo{energyCostAvg=0, energyCostTotal=0,
        // energyCostChart=[] and ends animated=false}; DayVo and CategoryVo elements print through
        // their own toString.
        return "SumUpVo{" +
                "energyCostAvg=" + energyCostAvg +
                ", energyCostTotal=" + energyCostTotal +
                ", energyCostChart=" + energyCostChart +
                ", energyInputAvg=" + energyInputAvg +
                ", energyInputTotal=" + energyInputTotal +
                ", energyInputChart=" + energyInputChart +
                ", fatQuantity=" + fatQuantity +
                ", fatPercent=" + fatPercent +
                ", proteinQuantity=" + proteinQuantity +
                ", proteinPercent=" + proteinPercent +
                ", choQuantity=" + choQuantity +
                ", choPercent=" + choPercent +
                ", categoryVoList=" + categoryVoList +
                ", energyResultChart=" + energyResultChart +
                ", trendTipList=" + trendTipList +
                ", animated=" + animated +
                '}';
    }
}
