/*
 * Carries one diary summary: int counters and targets, a last-time string, a collect flag and a
 * list of category strings. The fields are independent and no setter recomputes another, so kcal,
 * targetKcal and inputBalance each stay whatever the caller last assigned.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

import java.util.ArrayList;
import java.util.List;

public class DiaryVo {
    private String lastTime;
    private int kcal;
    private int inputTarget;
    private int count;
    private int targetKcal;
    private int targetSteps;
    /**
     * Starts as an empty ArrayList, so a fresh object returns a non-null list from getCates. Only
     * setCates(null) can make it null.
     */
    private List<String> cates = new ArrayList<>();
    private int mealCount;
    private int inputBalance;
    private boolean collect;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getInputTarget() {
        return inputTarget;
    }

    public void setInputTarget(int inputTarget) {
        this.inputTarget = inputTarget;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTargetKcal() {
        return targetKcal;
    }

    public void setTargetKcal(int targetKcal) {
        this.targetKcal = targetKcal;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object's state.
     */
    public List<String> getCates() {
        return cates;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setCates(List<String> cates) {
        this.cates = cates;
    }

    public int getMealCount() {
        return mealCount;
    }

    public void setMealCount(int mealCount) {
        this.mealCount = mealCount;
    }

    public int getInputBalance() {
        return inputBalance;
    }

    public void setInputBalance(int inputBalance) {
        this.inputBalance = inputBalance;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public String toString() {
        // The cates list prints through its own toString, for example [a, b] for two entries.
        return "DiaryVo{" +
                "lastTime='" + lastTime + '\'' +
                ", kcal=" + kcal +
                ", inputTarget=" + inputTarget +
                ", count=" + count +
                ", targetKcal=" + targetKcal +
                ", targetSteps=" + targetSteps +
                ", cates=" + cates +
                ", mealCount=" + mealCount +
                ", inputBalance=" + inputBalance +
                ", collect=" + collect +
                '}';
    }
}
