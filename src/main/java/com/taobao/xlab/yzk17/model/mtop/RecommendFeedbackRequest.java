/*
 * Bundles the parameters of a feedback call on a recommendation, preset to API
 * "mtop.tao.guard.feedback.addrecommend" version "1.0" with ECODE on and session off. Unlike the
 * recipe feedback request, auctionId is a String here rather than a long, so callers pass the id
 * as text. All four business fields start null and are filled through plain setters that accept
 * any value, null included.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RecommendFeedbackRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.feedback.addrecommend";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * msgId, auctionId and recommendTitle are free-form strings; nothing here ties them to each
     * other or checks that they are set together.
     */
    private String msgId;
    private String auctionId;
    private String recommendTitle;
    private String feedbackReason;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }
}
