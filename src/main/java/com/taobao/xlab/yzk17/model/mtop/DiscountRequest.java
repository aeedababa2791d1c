/*
 * Packs a queueType string and an integer n for mtop.tao.guard.zhibo.order at version 1.0.
 * Implementing IMTOPDataObject lets the MTOP SDK accept it, and each instance starts with
 * NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DiscountRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.zhibo.order";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * Null until setQueueType runs, and the class places no limit on its value.
     */
    private String queueType;
    /**
     * Primitive int defaulting to 0. If setN is never called, the request carries n = 0,
     * indistinguishable from an explicit 0.
     */
    private int n;

    public DiscountRequest() {
    }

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

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n = n;
    }

}
