/*
 * Request parameters for adding an item to the market basket, version 1.0: a numeric auctionId and
 * an int sellerType, plus material, content and arriveTime strings. The primitives default to 0
 * and the strings to null. An auctionId that was never set therefore reads as 0 rather than null.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BasketAddRequest implements IMTOPDataObject {

    /**
     * A long here, whereas BoughtFeedbackRequest keeps its auctionId as a String.
     */
    private long auctionId;
    private int sellerType;
    private String material;
    private String content;
    /**
     * Stored as a plain String with no format check; the caller chooses its format.
     */
    private String arriveTime;

    private String API_NAME = "mtop.tao.guard.market.basket.add";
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

    public long getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
    }

    public int getSellerType() {
        return sellerType;
    }

    public void setSellerType(int sellerType) {
        this.sellerType = sellerType;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }
}
