/*
 * Describes a saved shaping plan with eleven String fields and one int, and implements Parcelable
 * so instances can be passed between Android components. writeToParcel writes the fields in a
 * fixed sequence, and CREATOR rebuilds an object by reading them back in that same sequence
 * through the setters. Because Parcel values carry no names, the two sequences must match exactly:
 * reordering, adding or removing a field in only one of them makes every later read land on the
 * wrong field.
 */
package com.taobao.xlab.yzk17.mvp.entity.shape;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 塑形计划
 */

public class ShapePlanVo implements Parcelable{

    /**
     * Every String field starts as null; Parcel.writeString accepts null and readString returns
     * null for it, so unset fields survive the round trip as null.
     */
    private String id;
    private String planName; //计划名称
    private String planType;
    private String target;
    /**
     * The only non-String field; it stays 0 until set.
     */
    private int dailyInputKcal; //每日摄入热量
    private String dateFrom;
    private String dateTo;
    /**
     * gymDay and lazyDay are kept as raw strings and are not parsed here.
     */
    private String gymDay;
    private String lazyDay;
    private String inputDetailRatio;
    private String prize;
    private String planDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getDailyInputKcal() {
        return dailyInputKcal;
    }

    public void setDailyInputKcal(int dailyInputKcal) {
        this.dailyInputKcal = dailyInputKcal;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getGymDay() {
        return gymDay;
    }

    public void setGymDay(String gymDay) {
        this.gymDay = gymDay;
    }

    public String getLazyDay() {
        return lazyDay;
    }

    public void setLazyDay(String lazyDay) {
        this.lazyDay = lazyDay;
    }

    public String getInputDetailRatio() {
        return inputDetailRatio;
    }

    public void setInputDetailRatio(String inputDetailRatio) {
        this.inputDetailRatio = inputDetailRatio;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    @Override
    public String toString() {
        return "ShapePlanVo{" +
                "id='" + id + '\'' +
                ", planName='" + planName + '\'' +
                ", planType='" + planType + '\'' +
                ", target='" + target + '\'' +
                ", dailyInputKcal=" + dailyInputKcal +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", gymDay='" + gymDay + '\'' +
                ", lazyDay='" + lazyDay + '\'' +
                ", inputDetailRatio='" + inputDetailRatio + '\'' +
                ", prize='" + prize + '\'' +
                ", planDesc='" + planDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: four strings, then the int, then seven strings; the reads in
        // createFromParcel mirror this.
        dest.writeString(id);
        dest.writeString(planName);
        dest.writeString(planType);
        dest.writeString(target);

        // The int sits in fifth position; moving it in one method but not in the other would cause
        // a string to be read as an int, or the reverse.
        dest.writeInt(dailyInputKcal);

        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeString(gymDay);
        dest.writeString(lazyDay);
        dest.writeString(inputDetailRatio);
        dest.writeString(prize);
        dest.writeString(planDesc);
    }

    /**
     * Android requires a public static field named CREATOR to rebuild a Parcelable from a parcel.
     */
    public static final Creator<ShapePlanVo> CREATOR = new Creator<ShapePlanVo>() {
        @Override
        public ShapePlanVo createFromParcel(Parcel source) {
            // Built with the implicit no-arg constructor and then filled through the setters in
            // parcel order.
            ShapePlanVo shapePlanVo = new ShapePlanVo();

            shapePlanVo.setId(source.readString());
            shapePlanVo.setPlanName(source.readString());
            shapePlanVo.setPlanType(source.readString());
            shapePlanVo.setTarget(source.readString());

            shapePlanVo.setDailyInputKcal(source.readInt());

            shapePlanVo.setDateFrom(source.readString());
            shapePlanVo.setDateTo(source.readString());
            shapePlanVo.setGymDay(source.readString());
            shapePlanVo.setLazyDay(source.readString());
            shapePlanVo.setInputDetailRatio(source.readString());
            shapePlanVo.setPrize(source.readString());
            shapePlanVo.setPlanDesc(source.readString());
            return shapePlanVo;
        }

        @Override
        public ShapePlanVo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new ShapePlanVo[size];
        }
    };
}
