/*
 * Plain mutable holder for the body-file form. Every field has a getter and setter with no checks,
 * so unset numeric fields are 0 and unset strings are null when the object is sent.
 */
package com.taobao.xlab.yzk17.mvp.entity.bodyfile;

/**
 * Body-file form values sent to the server; lengths are whole centimetres, weight in kilograms.
 */
public class BodyFileInputTo {

    private int activityLevel;
    /**
     * brithDate and gender are plain strings with no enforced format. The spelling brithDate
     * carries into getBrithDate and setBrithDate, so renaming the field also renames those
     * accessors.
     */
    private String brithDate;
    private String gender;
    private int height;
    /**
     * weight is the only float. height and every girth, including crus, are whole ints, so
     * fractional values must be rounded before they are set.
     */
    private float weight;
    private int bust;
    private int waist;
    private int hip;
    private int arm;
    private int thigh;
    private int crus;
    /**
     * fat is also an int and, like the others, stays 0 when not set.
     */
    private int fat;

    public int getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public String getBrithDate() {
        return brithDate;
    }

    public void setBrithDate(String brithDate) {
        this.brithDate = brithDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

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

    public int getBust() {
        return bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }

    public int getHip() {
        return hip;
    }

    public void setHip(int hip) {
        this.hip = hip;
    }

    public int getArm() {
        return arm;
    }

    public void setArm(int arm) {
        this.arm = arm;
    }

    public int getThigh() {
        return thigh;
    }

    public void setThigh(int thigh) {
        this.thigh = thigh;
    }

    public int getCrus() {
        return crus;
    }

    public void setCrus(int crus) {
        this.crus = crus;
    }

    public int getFat() {
        return fat;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }
}
