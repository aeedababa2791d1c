/*
 * Keeps the state of a feedback panel: a three-level rating (isGoodless, isJustok, isGood), three
 * reason flags, an optional image and comment, and a request code. It also holds the list of past
 * FeedbackResult records and flags that decide which buttons and results are shown. The class
 * checks no rule between fields, so which combinations are valid is left to the code that sets
 * them. toString prints every field except isShowExtendBtn and isShowCollectBtn.
 */
package com.taobao.xlab.yzk17.model.hangjia;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:反馈
 */

public class Feedback {
    /**
     * The three rating levels are independent booleans rather than one value, so nothing here
     * stops two of them being true at once.
     */
    private boolean isGoodless=false;
    private boolean isJustok=false;
    private boolean isGood=false;

    /**
     * Reason flags are stored apart from the rating flags and can be set whatever the rating is.
     */
    private boolean isReason1=false;
    private boolean isReason2=false;
    private boolean isReason3=false;

    private String image="";
    private String comment="";
    /**
     * Starts at 0; the class only stores it and never reads it itself.
     */
    private int requestCode=0;

    /**
     * Starts as an empty list. getFeedbackRecord returns the live list, so records added through
     * it change this object, while setFeedbackRecord swaps in the caller's list by reference.
     */
    private List<FeedbackResult> feedbackRecord=new ArrayList<>();//历史反馈记录

    private boolean isShowFeedback=false;//是否需要显示反馈按钮
    private boolean isShowFeedbackResult=false;//是否需要显示反馈结果
    /**
     * Kept separate from isShowFeedbackResult: this one records that feedback was given, the other
     * only whether its result is displayed, and neither setter touches the other.
     */
    private boolean hasFeedback=false;//是否反馈过
    private boolean isShowExtendBtn=false;//是否展示伸缩按钮
    /**
     * Like isShowExtendBtn, this flag is left out of toString.
     */
    private boolean isShowCollectBtn=false;


    public boolean isGoodless() {
        return isGoodless;
    }

    public void setGoodless(boolean goodless) {
        isGoodless = goodless;
    }

    public boolean isJustok() {
        return isJustok;
    }

    public void setJustok(boolean justok) {
        isJustok = justok;
    }

    public boolean isGood() {
        return isGood;
    }

    public void setGood(boolean good) {
        isGood = good;
    }

    public boolean isReason1() {
        return isReason1;
    }

    public void setReason1(boolean reason1) {
        isReason1 = reason1;
    }

    public boolean isReason2() {
        return isReason2;
    }

    public void setReason2(boolean reason2) {
        isReason2 = reason2;
    }

    public boolean isReason3() {
        return isReason3;
    }

    public void setReason3(boolean reason3) {
        isReason3 = reason3;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<FeedbackResult> getFeedbackRecord() {
        return feedbackRecord;
    }

    public void setFeedbackRecord(List<FeedbackResult> feedbackRecord) {
        this.feedbackRecord = feedbackRecord;
    }

    public boolean isShowFeedback() {
        return isShowFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        isShowFeedback = showFeedback;
    }

    public boolean isShowFeedbackResult() {
        return isShowFeedbackResult;
    }

    public void setShowFeedbackResult(boolean showFeedbackResult) {
        isShowFeedbackResult = showFeedbackResult;
    }

    public boolean isHasFeedback() {
        return hasFeedback;
    }

    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }

    public boolean isShowExtendBtn() {
        return isShowExtendBtn;
    }

    public void setShowExtendBtn(boolean showExtendBtn) {
        isShowExtendBtn = showExtendBtn;
    }

    public boolean isShowCollectBtn() {
        return isShowCollectBtn;
    }

    public void setShowCollectBtn(boolean showCollectBtn) {
        isShowCollectBtn = showCollectBtn;
    }

    @Override
    public String toString() {
        return "Feedback{" +
                "isGoodless=" + isGoodless +
                ", isJustok=" + isJustok +
                ", isGood=" + isGood +
                ", isReason1=" + isReason1 +
                ", isReason2=" + isReason2 +
                ", isReason3=" + isReason3 +
                ", image='" + image + '\'' +
                ", comment='" + comment + '\'' +
                ", requestCode=" + requestCode +
                ", feedbackRecord=" + feedbackRecord +
                ", isShowFeedback=" + isShowFeedback +
                ", isShowFeedbackResult=" + isShowFeedbackResult +
                ", hasFeedback=" + hasFeedback +
                '}';
    }
}
