/*
 * Holds the parameters of one feedback call on a recipe as a mutable bean implementing
 * IMTOPDataObject. Four fields are preset: API name "mtop.tao.guard.feedback.add", version "1.0",
 * NEED_ECODE true and NEED_SESSION false. Next come a recipe id, an auction id and two text
 * fields. A caller creates the object and fills the business fields through the setters, none of
 * which checks its argument.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RecipeFeedbackRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.feedback.add";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;
    /**
     * Both ids are primitive longs that read 0 when never set, so an unset id cannot be told apart
     * from an explicit 0.
     */
    private long recipeId;
    private long auctionId;
    /**
     * The two text fields stay null until their setters are called, and any string, empty or not,
     * is stored as given.
     */
    private String feedbackReason;
    private String feedbackDesc;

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

    public long getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(long recipeId) {
        this.recipeId = recipeId;
    }

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }
}
