/*
 * Records a user's accept or refuse choice through the API preset below, with ECODE on and session
 * off. The choice travels as the int isAgree, which is set through setIsAgree before the object is
 * passed on.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserAgreeRequest implements IMTOPDataObject {

    /**
     * 记录用户接受/拒绝协议
     * API：mtop.tao.guard.getuserinfo.useragree
     * version：1.0
     */
    // 必选字段
    private String API_NAME = "mtop.tao.guard.getuserinfo.useragree";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    // 业务参数
    private int isAgree;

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

    /**
     * isAgree is an int rather than a boolean and reads 0 until set. This class maps no values to
     * accept or refuse and stores any int it is given.
     */
    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }
}
