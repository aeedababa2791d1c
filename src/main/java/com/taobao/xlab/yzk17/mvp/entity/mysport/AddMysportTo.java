/*
 * Mutable holder for one manually entered sport record: a comment, a duration, a distance, step
 * and floor counts, sets, reps, weight and calories, plus a separate hour, minute and second
 * split. Callers fill it through the setters and read it back through the getters. No method
 * validates or converts any value, and toString prints every field.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class AddMysportTo {

    private String comment = "";
    /**
     * Numeric fields default to -1 rather than 0, so a field that was never set stays
     * distinguishable from an explicit zero; anything that sums or averages these values has to
     * recognise -1 first.
     */
    private int duration = -1;
    /**
     * The duration unit starts non-empty, while the distance and weight units start as empty
     * strings. No code here keeps a unit consistent with its number.
     */
    private String durationUnit = "秒";
    private double distance = -1;
    private String distanceUnit = "";
    private int step = -1;
    private int floor = -1;
    /**
     * groupCount alone among the counts starts at 1, so a record with no set count still reads as
     * one group.
     */
    private int groupCount = 1;
    private int amountPerGroup = -1;
    private int weightPerTime = -1;
    private String weightUnit = "";
    private int kcal = -1;

    /**
     * hour, minute and second start at 0 and are stored apart from duration. Nothing in this class
     * converts between them, so setting hour to 1 leaves duration at -1.
     */
    private int hour = 0;
    private int minute = 0;
    private int second = 0;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getAmountPerGroup() {
        return amountPerGroup;
    }

    public void setAmountPerGroup(int amountPerGroup) {
        this.amountPerGroup = amountPerGroup;
    }

    public int getWeightPerTime() {
        return weightPerTime;
    }

    public void setWeightPerTime(int weightPerTime) {
        this.weightPerTime = weightPerTime;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty unit prints as '' and a null one
        // as 'null'.
        return "AddMysportTo{" +
                "comment='" + comment + '\'' +
                ", duration=" + duration +
                ", durationUnit='" + durationUnit + '\'' +
                ", distance=" + distance +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", step=" + step +
                ", floor=" + floor +
                ", groupCount=" + groupCount +
                ", amountPerGroup=" + amountPerGroup +
                ", weightPerTime=" + weightPerTime +
                ", weightUnit='" + weightUnit + '\'' +
                ", kcal=" + kcal +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
