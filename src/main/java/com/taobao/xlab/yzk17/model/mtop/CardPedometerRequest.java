/*
 * Describes a call to mtop.tao.guard.painichi.cardpedometer at version 1.0 and sends no parameters
 * of its own. Because it implements IMTOPDataObject, it can be passed to the MTOP SDK as a
 * request.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 骐骥卡--计步卡
 */
public class CardPedometerRequest implements IMTOPDataObject {
    /**
     * These four are instance fields, not constants. A setter changes only this object, and every
     * new instance starts again with NEED_ECODE true and NEED_SESSION false.
     */
    private String API_NAME = "mtop.tao.guard.painichi.cardpedometer";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    public CardPedometerRequest() {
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

}
