/*
 * Privacy settings for four areas (global, food diary, sports, body weight), each stored as an int
 * visibility code paired with a list of FollowVo users. Nothing is initialised, so every code
 * starts at 0 and every list at null until set. The accessors only read and write fields, and
 * toString prints all eight.
 */
package com.taobao.xlab.yzk17.mvp.entity.setting;

import java.util.ArrayList;

public class HomePrivacyVo {
    /**
     * The meaning of each OpenTo code is not defined in this class; it reads 0 when never set.
     */
    private int globalOpenTo;
    /**
     * Each user list keeps the exact reference passed to its setter, and getters return it
     * directly, so callers share and can mutate the same list.
     */
    private ArrayList<FollowVo> globalUserList;

    private int foodDiaryOpenTo;
    private ArrayList<FollowVo> foodDiaryUserList;

    private int mySportsOpenTo;
    private ArrayList<FollowVo> mySportsUserList;

    private int bodyWeightOpenTo;
    private ArrayList<FollowVo> bodyWeightUserList;

    public int getGlobalOpenTo() {
        return globalOpenTo;
    }

    public void setGlobalOpenTo(int globalOpenTo) {
        this.globalOpenTo = globalOpenTo;
    }

    public ArrayList<FollowVo> getGlobalUserList() {
        return globalUserList;
    }

    public void setGlobalUserList(ArrayList<FollowVo> globalUserList) {
        this.globalUserList = globalUserList;
    }

    public int getFoodDiaryOpenTo() {
        return foodDiaryOpenTo;
    }

    public void setFoodDiaryOpenTo(int foodDiaryOpenTo) {
        this.foodDiaryOpenTo = foodDiaryOpenTo;
    }

    public ArrayList<FollowVo> getFoodDiaryUserList() {
        return foodDiaryUserList;
    }

    public void setFoodDiaryUserList(ArrayList<FollowVo> foodDiaryUserList) {
        this.foodDiaryUserList = foodDiaryUserList;
    }

    public int getMySportsOpenTo() {
        return mySportsOpenTo;
    }

    public void setMySportsOpenTo(int mySportsOpenTo) {
        this.mySportsOpenTo = mySportsOpenTo;
    }

    public ArrayList<FollowVo> getMySportsUserList() {
        return mySportsUserList;
    }

    public void setMySportsUserList(ArrayList<FollowVo> mySportsUserList) {
        this.mySportsUserList = mySportsUserList;
    }

    public int getBodyWeightOpenTo() {
        return bodyWeightOpenTo;
    }

    public void setBodyWeightOpenTo(int bodyWeightOpenTo) {
        this.bodyWeightOpenTo = bodyWeightOpenTo;
    }

    public ArrayList<FollowVo> getBodyWeightUserList() {
        return bodyWeightUserList;
    }

    public void setBodyWeightUserList(ArrayList<FollowVo> bodyWeightUserList) {
        this.bodyWeightUserList = bodyWeightUserList;
    }

    @Override
    public String toString() {
        // Unset lists print as "null"; set lists print through FollowVo's own toString.
        return "HomePrivacyVo{" +
                "globalOpenTo=" + globalOpenTo +
                ", globalUserList=" + globalUserList +
                ", foodDiaryOpenTo=" + foodDiaryOpenTo +
                ", foodDiaryUserList=" + foodDiaryUserList +
                ", mySportsOpenTo=" + mySportsOpenTo +
                ", mySportsUserList=" + mySportsUserList +
                ", bodyWeightOpenTo=" + bodyWeightOpenTo +
                ", bodyWeightUserList=" + bodyWeightUserList +
                '}';
    }
}
