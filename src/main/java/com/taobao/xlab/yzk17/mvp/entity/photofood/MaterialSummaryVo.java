/*
 * A mutable holder for a set of int kcal totals and a list of tip strings, read and written only
 * through its getters and setters. Every total starts at 0, and no field is computed from another.
 * For example, balanceKcal is whatever was last set, not a value worked out from the target and
 * input totals.
 */
package com.taobao.xlab.yzk17.mvp.entity.photofood;

import java.util.List;

public class MaterialSummaryVo {
    /**
     * All totals are whole-kcal ints, so fractional values must be rounded before setting, and the
     * setters accept negatives.
     */
    private int balanceKcal;
    private int basalKcal;
    /**
     * cho, fat, protein and input each have a plain total and a Selected total as separate fields.
     * Nothing ties each pair, so a selected value may exceed its plain one.
     */
    private int choKcal;
    private int choSelectedKcal;
    private int fatKcal;
    private int fatSelectedKcal;
    private int gymKcal;
    private int inputKcal;
    private int inputSelectedKcal;
    private int proteinKcal;
    private int proteinSelectedKcal;
    /**
     * targetProteinKcal is a second target beside targetKcal, and there is no matching target
     * field for cho or fat.
     */
    private int targetKcal;
    private int targetProteinKcal;
    /**
     * tips is null until setTips runs and is stored by reference, so the caller's list and this
     * object share later edits.
     */
    private List<String> tips;

    public int getBalanceKcal() {
        return balanceKcal;
    }

    public void setBalanceKcal(int balanceKcal) {
        this.balanceKcal = balanceKcal;
    }

    public int getBasalKcal() {
        return basalKcal;
    }

    public void setBasalKcal(int basalKcal) {
        this.basalKcal = basalKcal;
    }

    public int getChoKcal() {
        return choKcal;
    }

    public void setChoKcal(int choKcal) {
        this.choKcal = choKcal;
    }

    public int getChoSelectedKcal() {
        return choSelectedKcal;
    }

    public void setChoSelectedKcal(int choSelectedKcal) {
        this.choSelectedKcal = choSelectedKcal;
    }

    public int getFatKcal() {
        return fatKcal;
    }

    public void setFatKcal(int fatKcal) {
        this.fatKcal = fatKcal;
    }

    public int getFatSelectedKcal() {
        return fatSelectedKcal;
    }

    public void setFatSelectedKcal(int fatSelectedKcal) {
        this.fatSelectedKcal = fatSelectedKcal;
    }

    public int getGymKcal() {
        return gymKcal;
    }

    public void setGymKcal(int gymKcal) {
        this.gymKcal = gymKcal;
    }

    public int getInputKcal() {
        return inputKcal;
    }

    public void setInputKcal(int inputKcal) {
        this.inputKcal = inputKcal;
    }

    public int getInputSelectedKcal() {
        return inputSelectedKcal;
    }

    public void setInputSelectedKcal(int inputSelectedKcal) {
        this.inputSelectedKcal = inputSelectedKcal;
    }

    public int getProteinKcal() {
        return proteinKcal;
    }

    public void setProteinKcal(int proteinKcal) {
        this.proteinKcal = proteinKcal;
    }

    public int getProteinSelectedKcal() {
        return proteinSelectedKcal;
    }

    public void setProteinSelectedKcal(int proteinSelectedKcal) {
        this.proteinSelectedKcal = proteinSelectedKcal;
    }

    public int getTargetKcal() {
        return targetKcal;
    }

    public void setTargetKcal(int targetKcal) {
        this.targetKcal = targetKcal;
    }

    public int getTargetProteinKcal() {
        return targetProteinKcal;
    }

    public void setTargetProteinKcal(int targetProteinKcal) {
        this.targetProteinKcal = targetProteinKcal;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    /**
     * Prints every field in declaration order, and tips prints as null when unset or otherwise
     * through the list's own toString.
     */
    @Override
    public String toString() {
        return "MaterialSummaryVo{" +
                "balanceKcal=" + balanceKcal +
                ", basalKcal=" + basalKcal +
                ", choKcal=" + choKcal +
                ", choSelectedKcal=" + choSelectedKcal +
                ", fatKcal=" + fatKcal +
                ", fatSelectedKcal=" + fatSelectedKcal +
                ", gymKcal=" + gymKcal +
                ", inputKcal=" + inputKcal +
                ", inputSelectedKcal=" + inputSelectedKcal +
                ", proteinKcal=" + proteinKcal +
                ", proteinSelectedKcal=" + proteinSelectedKcal +
                ", targetKcal=" + targetKcal +
                ", targetProteinKcal=" + targetProteinKcal +
                ", tips=" + tips +
                '}';
    }
}
