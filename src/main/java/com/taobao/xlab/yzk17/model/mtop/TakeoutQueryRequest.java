/*
 * Holds a takeout query whose API name and version are preset below, with ECODE on and session
 * off. The caller fills a free-text msg, a location given as two strings, and an orderType string.
 * Every setter stores its argument without checks, and unset fields stay null.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TakeoutQueryRequest implements IMTOPDataObject {

    /**
     * 查询外卖
     * API: mtop.tao.guard.toolbar.takeout.queryWithOrder
     * Version：1.0
     */

    private String API_NAME = "mtop.tao.guard.toolbar.takeout.queryWithOrder";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    // 业务字段
    private String msg;
    /**
     * Longitude and latitude are strings, so callers must format the numbers themselves; this
     * class does no parsing and no range check.
     */
    private String longitude;
    private String latitude;
    /**
     * orderType has no fixed set of values here; any string, or null, is kept as given.
     */
    private String orderType;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
