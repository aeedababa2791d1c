/*
 * Builds a request for mtop.tao.guard.cart.batchAdd at version 1.0, whose only payload is the
 * itemIds string. Implementing IMTOPDataObject lets the MTOP SDK take it as a request. The name,
 * version and two flags are per-instance defaults that the setters can override.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 批量加入购物车
 */
public class CartBatchAddRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.cart.batchAdd";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;
    /**
     * All item ids travel in this one string, and this class imposes no format on it. It stays
     * null until setItemIds is called.
     */
    private String itemIds;

    public CartBatchAddRequest() {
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

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }
}
