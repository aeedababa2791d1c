/*
 * Identifies the call mtop.tao.guard.todaydapai.card.getitem at version 1.0 as an IMTOPDataObject
 * that the MTOP SDK can accept, with no payload fields.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 每日打牌活动
 */
public class DapaiRequest implements IMTOPDataObject {
    /**
     * No other fields are declared, so this name, the version and the two flags alone describe the
     * request. NEED_ECODE starts true and NEED_SESSION false.
     */
    private String API_NAME = "mtop.tao.guard.todaydapai.card.getitem";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    public DapaiRequest() {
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
