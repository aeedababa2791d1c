/*
 * Carries the parameters for one MTOP call to the send-bullet-message API at version 1.0. The
 * routing fields are an API name, a version and two boolean flags, with defaults fixed at
 * declaration. A message text and a type follow, which the caller assigns through setters. There
 * is no validation, so msg and type stay null unless they are set before the object is used.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZhiboSendBulletRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.zhibo.sendbulletmessage";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * Payload of the request; both fields are optional here and default to null.
     */
    private String msg;
    private String type;

    public ZhiboSendBulletRequest(){}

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
