/*
 * Stores seven integer calorie and protein figures, each behind its own getter and setter. No
 * setter derives one field from another: setting inputKcal leaves inputBalance unchanged, so
 * callers must supply each figure already computed.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

public class CalorieVo {
    /**
     * Every field is an int, so each defaults to 0 and a fractional value must be rounded or cut
     * before it is stored.
     */
    private int inputTarget;
    private int inputBalance;
    private int proteinKcal;
    private int basal;
    private int inputKcal;
    private int energyCost;
    private int inputProtein;

    public int getInputTarget() {
        return inputTarget;
    }

    public void setInputTarget(int inputTarget) {
        this.inputTarget = inputTarget;
    }

    public int getInputBalance() {
        return inputBalance;
    }

    public void setInputBalance(int inputBalance) {
        this.inputBalance = inputBalance;
    }

    public int getProteinKcal() {
        return proteinKcal;
    }

    public void setProteinKcal(int proteinKcal) {
        this.proteinKcal = proteinKcal;
    }

    public int getBasal() {
        return basal;
    }

    public void setBasal(int basal) {
        this.basal = basal;
    }

    public int getInputKcal() {
        return inputKcal;
    }

    public void setInputKcal(int inputKcal) {
        this.inputKcal = inputKcal;
    }

    public int getEnergyCost() {
        return energyCost;
    }

    public void setEnergyCost(int energyCost) {
        this.energyCost = energyCost;
    }

    public int getInputProtein() {
        return inputProtein;
    }

    public void setInputProtein(int inputProtein) {
        this.inputProtein = inputProtein;
    }

    @Override
    public String toString() {
        // Prints every figure in declaration order. An object nobody has filled prints
        // inputTarget=0 and 0 for each of the rest.
        return "CalorieVo{" +
                "inputTarget=" + inputTarget +
                ", inputBalance=" + inputBalance +
                ", proteinKcal=" + proteinKcal +
                ", basal=" + basal +
                ", inputKcal=" + inputKcal +
                ", energyCost=" + energyCost +
                ", inputProtein=" + inputProtein +
                '}';
    }
}
