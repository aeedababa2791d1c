/*
 * Summary of a user's walking record for display: PK totals and wins, distance walked in whole
 * kilometres, medal count, best single step count and the list of per-day step entries. Each int
 * field starts at 0 and the list starts as null until it is set.
 */
package com.taobao.xlab.yzk17.mvp.entity.sport;

import java.util.List;

public class SportVo {

    //pk总场次
    private int pkAllCount;
    //pk胜利场次
    private int pkWinCount;
    //行走总距离，单位公里
    private int distanceKm;
    //奖牌数
    private int medalCount;
    //最高步数
    private int maxStep;
    //每日步数列表
    private List<DayStepVo> dayStepVoList;

    public int getPkAllCount() {
        return pkAllCount;
    }

    public void setPkAllCount(int pkAllCount) {
        this.pkAllCount = pkAllCount;
    }

    public int getPkWinCount() {
        return pkWinCount;
    }

    public void setPkWinCount(int pkWinCount) {
        this.pkWinCount = pkWinCount;
    }

    public int getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(int distanceKm) {
        this.distanceKm = distanceKm;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    /**
     * Hands back the stored list reference itself, so edits the caller makes to it change this
     * object too.
     */
    public List<DayStepVo> getDayStepVoList() {
        return dayStepVoList;
    }

    public void setDayStepVoList(List<DayStepVo> dayStepVoList) {
        this.dayStepVoList = dayStepVoList;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, and a list that was never set prints as
        // null.
        return "SportVo{" +
                "pkAllCount=" + pkAllCount +
                ", pkWinCount=" + pkWinCount +
                ", distanceKm=" + distanceKm +
                ", medalCount=" + medalCount +
                ", maxStep=" + maxStep +
                ", dayStepVoList=" + dayStepVoList +
                '}';
    }
}
