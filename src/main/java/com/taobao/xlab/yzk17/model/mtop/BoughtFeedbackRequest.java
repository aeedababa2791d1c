/*
 * Request parameters for sending feedback on a bought item, version 1.0: message and item ids, two
 * int reason codes, an image url and a comment. The two reason codes default to 0, while the four
 * strings default to null until set.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BoughtFeedbackRequest implements IMTOPDataObject {

    private String msgId;
    /**
     * Held as a String here, unlike the long auctionId in BasketAddRequest, so a numeric id has to
     * be turned into text before setAuctionId.
     */
    private String auctionId;
    /**
     * Plain ints with no range check; this class does not define what each code means.
     */
    private int reason=0;
    private int otherReason=0;
    private String imgUrl;
    private String comment;

    private String API_NAME = "mtop.tao.guard.feedback.addbought";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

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

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(int otherReason) {
        this.otherReason = otherReason;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
