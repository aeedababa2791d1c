/*
 * Aggregates three DayVo lists named for the last seven days (steps, aerobic and strength) with
 * their averages, pk counts, a medal number, a km distance and today's step count. The lists start
 * empty and every number starts at 0. Each field is set and read on its own, and no method derives
 * one field from another.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

import com.taobao.xlab.yzk17.mvp.entity.diary.DayVo;

import java.util.ArrayList;
import java.util.List;

public class SumUpVo {
    /**
     * The last7 lists are not capped at seven entries. A setter keeps whatever list it is given,
     * including null or a longer list.
     */
    private List<DayVo> last7StepList = new ArrayList<>();

    private List<DayVo> last7AerobicList = new ArrayList<>();

    private List<DayVo> last7StrengthList = new ArrayList<>();

    /**
     * Averages are stored, not computed from the lists. Replacing last7StepList leaves stepAvg at
     * its previous value until setStepAvg is called.
     */
    private int stepAvg;

    private int aerobicAvg;

    private int strengthAvg;

    private int pkAllCount;

    /**
     * pkWinCount is not checked against pkAllCount, so a win count above the total is stored as
     * given.
     */
    private int pkWinCount;

    private int medal;

    /**
     * km is the only fractional number here; all the others are ints.
     */
    private double km;

    /**
     * todayStep is kept apart from last7StepList and is not updated when that list changes.
     */
    private int todayStep;

    public List<DayVo> getLast7StepList() {
        return last7StepList;
    }

    public void setLast7StepList(List<DayVo> last7StepList) {
        this.last7StepList = last7StepList;
    }

    public List<DayVo> getLast7AerobicList() {
        return last7AerobicList;
    }

    public void setLast7AerobicList(List<DayVo> last7AerobicList) {
        this.last7AerobicList = last7AerobicList;
    }

    public List<DayVo> getLast7StrengthList() {
        return last7StrengthList;
    }

    public void setLast7StrengthList(List<DayVo> last7StrengthList) {
        this.last7StrengthList = last7StrengthList;
    }

    public int getStepAvg() {
        return stepAvg;
    }

    public void setStepAvg(int stepAvg) {
        this.stepAvg = stepAvg;
    }

    public int getAerobicAvg() {
        return aerobicAvg;
    }

    public void setAerobicAvg(int aerobicAvg) {
        this.aerobicAvg = aerobicAvg;
    }

    public int getStrengthAvg() {
        return strengthAvg;
    }

    public void setStrengthAvg(int strengthAvg) {
        this.strengthAvg = strengthAvg;
    }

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

    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public double getKm() {
        return km;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public int getTodayStep() {
        return todayStep;
    }

    public void setTodayStep(int todayStep) {
        this.todayStep = todayStep;
    }

    @Override
    public String toString() {
        return "SumUpVo{" +
                "last7StepList=" + last7StepList +
                ", last7AerobicList=" + last7AerobicList +
                ", last7StrengthList=" + last7StrengthList +
                ", stepAvg=" + stepAvg +
                ", aerobicAvg=" + aerobicAvg +
                ", strengthAvg=" + strengthAvg +
                ", pkAllCount=" + pkAllCount +
                ", pkWinCount=" + pkWinCount +
                ", medal=" + medal +
                ", km=" + km +
                ", todayStep=" + todayStep +
                '}';
    }
}
