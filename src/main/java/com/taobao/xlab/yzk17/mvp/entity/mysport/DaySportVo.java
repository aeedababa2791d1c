/*
 * Holds one day's sport record: a date string, the kcal burnt, a training volume, and lists of
 * picture addresses, comments and added sport items, each stored and returned through plain
 * accessors.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

import java.util.List;

public class DaySportVo {

    private String dateStr;
    /**
     * Counts are plain ints with no range check.
     */
    private int consumedKcal;
    private int trainingVolume;
    /**
     * Each list is stored as given, not copied, and stays null until its setter runs, so readers
     * must allow for null.
     */
    private List<String> imageUrlList;
    private List<String> commentList;
    private List<AddSportItemVo> addSportItemList;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getConsumedKcal() {
        return consumedKcal;
    }

    public void setConsumedKcal(int consumedKcal) {
        this.consumedKcal = consumedKcal;
    }

    public int getTrainingVolume() {
        return trainingVolume;
    }

    public void setTrainingVolume(int trainingVolume) {
        this.trainingVolume = trainingVolume;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<String> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<String> commentList) {
        this.commentList = commentList;
    }

    public List<AddSportItemVo> getAddSportItemList() {
        return addSportItemList;
    }

    public void setAddSportItemList(List<AddSportItemVo> addSportItemList) {
        this.addSportItemList = addSportItemList;
    }
}
