/*
 * Holds one exercise summary plus an optional friend comparison as a mutable bean. It stores the
 * user's kcal, km, step and medal counts, the two targets, the friend's step count, id, nick and
 * avatar, a pk date string and three boolean flags. Every field is set and read independently
 * through its accessor pair, and toString dumps all fourteen fields for logs.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

public class GymVo {
    private int kcal;
    /**
     * Stored as an int, so setKm accepts only whole numbers and any fractional distance is dropped
     * before it reaches this field.
     */
    private int km;
    private int step;
    private int gymMedal;
    private int targetKcal;
    private int targetSteps;
    /**
     * Kept apart from step and never compared with it here, so any lead is worked out by the
     * caller. For example, step 8000 against friendStep 6500 is a gap of 1500.
     */
    private int friendStep;
    private String pkDate;
    private String friendTaobaoNick;
    /**
     * Defaults to 0 when no friend is set, while friendTaobaoNick and friendAvatar default to
     * null.
     */
    private long friendUserId;
    private String friendAvatar;
    /**
     * collect, detail and dialog all start false and change only through their setters.
     */
    private boolean collect;
    private boolean detail;
    private boolean dialog;

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getGymMedal() {
        return gymMedal;
    }

    public void setGymMedal(int gymMedal) {
        this.gymMedal = gymMedal;
    }

    public int getTargetKcal() {
        return targetKcal;
    }

    public void setTargetKcal(int targetKcal) {
        this.targetKcal = targetKcal;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getFriendStep() {
        return friendStep;
    }

    public void setFriendStep(int friendStep) {
        this.friendStep = friendStep;
    }

    public String getPkDate() {
        return pkDate;
    }

    public void setPkDate(String pkDate) {
        this.pkDate = pkDate;
    }

    public String getFriendTaobaoNick() {
        return friendTaobaoNick;
    }

    public void setFriendTaobaoNick(String friendTaobaoNick) {
        this.friendTaobaoNick = friendTaobaoNick;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public boolean isDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    @Override
    public String toString() {
        // pkDate, friendTaobaoNick and friendAvatar are printed in quotes, so a null value shows
        // as 'null'.
        return "GymVo{" +
                "kcal=" + kcal +
                ", km=" + km +
                ", step=" + step +
                ", gymMedal=" + gymMedal +
                ", targetKcal=" + targetKcal +
                ", targetSteps=" + targetSteps +
                ", friendStep=" + friendStep +
                ", pkDate='" + pkDate + '\'' +
                ", friendTaobaoNick='" + friendTaobaoNick + '\'' +
                ", friendUserId=" + friendUserId +
                ", friendAvatar='" + friendAvatar + '\'' +
                ", collect=" + collect +
                ", detail=" + detail +
                ", dialog=" + dialog +
                '}';
    }
}
