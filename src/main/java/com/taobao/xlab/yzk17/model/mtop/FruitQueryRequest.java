/*
 * Queries mtop.tao.guard.market.fruit.query as an IMTOPDataObject with no payload, so the MTOP SDK
 * can accept it as a request.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 查询果子接口
 */
public class FruitQueryRequest implements IMTOPDataObject {
    /**
     * The version here is 1.2, where most request classes alongside it use 1.0 or 2.0. With no
     * other fields, this name, version and the two flags (true and false) describe the whole
     * request.
     */
    private String API_NAME = "mtop.tao.guard.market.fruit.query";
    private String VERSION = "1.2";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    public FruitQueryRequest() {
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
