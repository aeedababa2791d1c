/*
 * Holds the parameters for one MTOP request object: the API name and version it targets, two
 * boolean flags, and three business parameters that the caller fills through setters before the
 * object is handed to the request layer. Every field is a plain mutable value with a getter and a
 * setter. Nothing validates them, and each field starts from its declared default when the object
 * is constructed.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZhiboOrderRequest implements IMTOPDataObject {

    private String API_NAME = "mtop.tao.guard.zhibo.order";          // 接口名称
    private String VERSION = "1.0";                 // 接口版本
    /**
     * Defaults to true, while NEED_SESSION defaults to false. Either flag can be overridden
     * through its setter before sending.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;           // 是否需要传session参数

    /**
     * These business parameters start as null or 0 until they are set, and nothing here checks
     * that they were set.
     */
    private String queueType;
    private int n;
    private String minPayTime;

    public ZhiboOrderRequest() {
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

    public String getMinPayTime() {
        return minPayTime;
    }

    public void setMinPayTime(String minPayTime) {
        this.minPayTime = minPayTime;
    }
}
