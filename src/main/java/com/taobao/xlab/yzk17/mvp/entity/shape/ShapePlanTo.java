/*
 * Holds data while a plan is being filled in: body data, energy and intake ratios, rest and sport
 * days, target loss, name and reward. Several fields carry preset defaults, while the others start
 * at zero or null. Nothing is computed here: bmi, energyBasic and inputKcal are only stored, so
 * whoever sets height or weight must also set these to match.
 */
package com.taobao.xlab.yzk17.mvp.entity.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写计划时暂存数据
 */

public class ShapePlanTo {

    //基本信息
    private int height;
    /**
     * weight is a float while height is an int, and bmi is a separate field that is not recomputed
     * when either one changes.
     */
    private float weight;
    private double bmi;
    private String gender;
    /**
     * The birth date is kept as a plain string; its format is never checked.
     */
    private String brithDate;
    private int activityLevel;
    private int energyBasic;//基础代谢(能量)

    //摄入量
    private double reducePercent = 0.2;//减重比例
    /**
     * inputKcal starts at 0 and is not derived from energyBasic or reducePercent inside this
     * class; it holds whatever was last set.
     */
    private int inputKcal;//总摄入量
    /**
     * With the default of 1.8 and a weight of 60, a caller multiplying the two gets 108 g of
     * protein per day; this class does no such multiplication itself.
     */
    private double proteinIndex = 1.8;//每千克体质量蛋白质摄入量 1.8g/kg
    /**
     * Percentages are fractions, so choPercent 0.4 means 40%; proteinPercent starts at 0 and the
     * two are never required to sum to anything.
     */
    private double proteinPercent = 0;// 蛋白质%
    private double choPercent = 0.4;// 碳水化合物%

    //锻炼时间
    private int relaxDay = -1;// 休息日
    /**
     * The sport day list starts empty, while relaxDay starts at -1, meaning no day chosen yet. The
     * setter replaces the list reference instead of copying it.
     */
    private List<Integer> sportDayList = new ArrayList<>();

    /**
     * The target loss defaults to 5 and is an int, so fractional amounts cannot be stored.
     */
    private int reduceWeight = 5;
    private String name = ""; //计划名称
    private String reward = ""; //奖励


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBrithDate() {
        return brithDate;
    }

    public void setBrithDate(String brithDate) {
        this.brithDate = brithDate;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public int getEnergyBasic() {
        return energyBasic;
    }

    public void setEnergyBasic(int energyBasic) {
        this.energyBasic = energyBasic;
    }

    public double getReducePercent() {
        return reducePercent;
    }

    public void setReducePercent(double reducePercent) {
        this.reducePercent = reducePercent;
    }

    public int getInputKcal() {
        return inputKcal;
    }

    public void setInputKcal(int inputKcal) {
        this.inputKcal = inputKcal;
    }

    public double getProteinIndex() {
        return proteinIndex;
    }

    public void setProteinIndex(double proteinIndex) {
        this.proteinIndex = proteinIndex;
    }

    public double getProteinPercent() {
        return proteinPercent;
    }

    public void setProteinPercent(double proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public double getChoPercent() {
        return choPercent;
    }

    public void setChoPercent(double choPercent) {
        this.choPercent = choPercent;
    }

    public int getRelaxDay() {
        return relaxDay;
    }

    public void setRelaxDay(int relaxDay) {
        this.relaxDay = relaxDay;
    }

    public List<Integer> getSportDayList() {
        return sportDayList;
    }

    public void setSportDayList(List<Integer> sportDayList) {
        this.sportDayList = sportDayList;
    }

    public int getReduceWeight() {
        return reduceWeight;
    }

    public void setReduceWeight(int reduceWeight) {
        this.reduceWeight = reduceWeight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    @Override
    public String toString() {
        // bmi is printed last, after reward, not in its declaration position.
        return "ShapePlanTo{" +
                "height=" + height +
                ", weight=" + weight +
                ", gender='" + gender + '\'' +
                ", brithDate='" + brithDate + '\'' +
                ", activityLevel=" + activityLevel +
                ", energyBasic=" + energyBasic +
                ", reducePercent=" + reducePercent +
                ", inputKcal=" + inputKcal +
                ", proteinIndex=" + proteinIndex +
                ", proteinPercent=" + proteinPercent +
                ", choPercent=" + choPercent +
                ", relaxDay=" + relaxDay +
                ", sportDayList=" + sportDayList +
                ", reduceWeight=" + reduceWeight +
                ", name='" + name + '\'' +
                ", reward='" + reward + '\'' +
                ", bmi=" + bmi +
                '}';
    }
}
