/*
 * Describes a cancel call for one item, preset to API "mtop.tao.guard.rtprice.card.cancelu2isub"
 * version "1.0" with ECODE on and session off. The caller sets itemId and may change status, and
 * the bean keeps both values unchanged.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class RtpriceCancelRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.rtprice.card.cancelu2isub";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    // 业务字段
    private long itemId;
    /**
     * status starts at 0 explicitly, and itemId is 0 until set. No other status values are defined
     * in this class, and setStatus accepts any int.
     */
    private int status = 0;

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

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
