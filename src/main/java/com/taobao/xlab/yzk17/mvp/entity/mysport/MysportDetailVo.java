/*
 * Holds totals for calories, duration, steps and training volume, alongside the list of individual
 * AddSportItemVo entries. The list starts empty and every total starts at 0.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

import java.util.ArrayList;
import java.util.List;

public class MysportDetailVo {
    /**
     * The totals are set independently of the list, and nothing here sums over addSportItemList.
     * Adding an item worth 200 kcal leaves consumedKcal unchanged.
     */
    private int consumedKcal;
    private int duration;
    private int steps;
    private int trainingVolume;
    private List<AddSportItemVo> addSportItemList = new ArrayList<>();

    public int getConsumedKcal() {
        return consumedKcal;
    }

    public void setConsumedKcal(int consumedKcal) {
        this.consumedKcal = consumedKcal;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getTrainingVolume() {
        return trainingVolume;
    }

    public void setTrainingVolume(int trainingVolume) {
        this.trainingVolume = trainingVolume;
    }

    /**
     * Returns the live list, so a caller that appends to it changes this object directly.
     */
    public List<AddSportItemVo> getAddSportItemList() {
        return addSportItemList;
    }

    public void setAddSportItemList(List<AddSportItemVo> addSportItemList) {
        this.addSportItemList = addSportItemList;
    }

    @Override
    public String toString() {
        return "MysportDetailVo{" +
                "consumedKcal=" + consumedKcal +
                ", duration=" + duration +
                ", steps=" + steps +
                ", trainingVolume=" + trainingVolume +
                ", addSportItemList=" + addSportItemList +
                '}';
    }
}
