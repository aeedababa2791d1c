/*
 * Holds one day's food record summary: eaten and target calories, energy cost, a balance value and
 * flag, a target protein figure, and picture URL and comment lists. All values are stored and
 * returned as set; the class derives none of them from the others.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

import java.util.ArrayList;
import java.util.List;

public class DayDetailVo {

    private int kcal;
    private String writeDate;
    private int targetKcal;
    /**
     * An int, not a boolean, so any number passes through unchanged.
     */
    private int isBalanced;
    private int energyCost;
    /**
     * Both lists start as empty ArrayLists, so the getters return a non-null list until a setter
     * replaces it, possibly with null.
     */
    private List<String> picUrlList = new ArrayList<>();
    private int targetProteinKcal;
    /**
     * Not computed from kcal, targetKcal or energyCost; a caller changing those must update it as
     * well.
     */
    private int balance;
    private List<String> commentList = new ArrayList<>();

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }

    public int getTargetKcal() {
        return targetKcal;
    }

    public void setTargetKcal(int targetKcal) {
        this.targetKcal = targetKcal;
    }

    public int getIsBalanced() {
        return isBalanced;
    }

    public void setIsBalanced(int isBalanced) {
        this.isBalanced = isBalanced;
    }

    public int getEnergyCost() {
        return energyCost;
    }

    public void setEnergyCost(int energyCost) {
        this.energyCost = energyCost;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public List<String> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<String> commentList) {
        this.commentList = commentList;
    }

    public int getTargetProteinKcal() {
        return targetProteinKcal;
    }

    public void setTargetProteinKcal(int targetProteinKcal) {
        this.targetProteinKcal = targetProteinKcal;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "DayDetailVo{" +
                "kcal=" + kcal +
                ", writeDate='" + writeDate + '\'' +
                ", targetKcal=" + targetKcal +
                ", isBalanced=" + isBalanced +
                ", energyCost=" + energyCost +
                ", picUrlList=" + picUrlList +
                ", targetProteinKcal=" + targetProteinKcal +
                ", balance=" + balance +
                ", commentList=" + commentList +
                '}';
    }
}
