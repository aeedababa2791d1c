/*
 * Requests mtop.tao.guard.cart.getBuyedGoods at version 1.0 with two integer parameters, month and
 * filFood. It implements IMTOPDataObject so the MTOP SDK can accept it, and each instance starts
 * with NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetBuyedRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.cart.getBuyedGoods";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * Both ints default to 0, so an unset value is carried as 0. Any int is accepted, including
     * negatives or month values above 12, because no range check is made here.
     */
    private int month;
    private int filFood;

    public GetBuyedRequest() {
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

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getFilFood() {
        return filFood;
    }

    public void setFilFood(int filFood) {
        this.filFood = filFood;
    }
}
