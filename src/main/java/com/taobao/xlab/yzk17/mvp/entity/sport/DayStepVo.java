/*
 * Holds one day's step count with two date strings; date has a setter only, while dateStr and step
 * can be read back.
 */
package com.taobao.xlab.yzk17.mvp.entity.sport;

public class DayStepVo {

    private String date;
    private String dateStr;
    private int step;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
