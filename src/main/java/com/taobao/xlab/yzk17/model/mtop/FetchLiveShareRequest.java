/*
 * Requests a page of entries from mtop.tao.guard.zhibo.fetchliveshares at version 1.0, using a
 * shareTime long, a pageSize int and a direction string. It implements IMTOPDataObject so the MTOP
 * SDK can take it as a request, starting with NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 边吃边看--查询分享列表
 */
public class FetchLiveShareRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.zhibo.fetchliveshares";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * shareTime and pageSize are primitives that default to 0. A fresh instance carries shareTime
     * 0 and pageSize 0 unless both setters are called, and negative values are not rejected.
     */
    private long shareTime;
    private int pageSize;
    /**
     * A free-form string that is null until set. No allowed values are enforced here.
     */
    private String direction;

    public FetchLiveShareRequest() {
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

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
