/*
 * Queries mtop.tao.guard.painichi.querydiarys at version 2.0 with a writeDate string as its only
 * parameter. As an IMTOPDataObject it can be passed to the MTOP SDK, and each instance starts with
 * NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 查询吃吃卡
 */
public class FoodDiaryQueryRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.painichi.querydiarys";
    private String VERSION = "2.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * Held as a plain string, so the date format is whatever the caller supplies. No parsing or
     * validation happens here, and the value is null until set.
     */
    private String writeDate;

    public FoodDiaryQueryRequest() {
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

    public String getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(String writeDate) {
        this.writeDate = writeDate;
    }
}
