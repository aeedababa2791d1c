/*
 * Asks mtop.tao.guard.getuserinfo.findUserInfo at version 1.0 for user information, keyed by two
 * optional strings, maskId and userId. It implements IMTOPDataObject so the MTOP SDK can accept
 * it, with NEED_ECODE true and NEED_SESSION false by default.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 获取用户信息
 */
public class FindUserinfoRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.getuserinfo.findUserInfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * maskId and userId are independent. Nothing here requires one, both or neither to be set, and
     * each stays null until its setter runs.
     */
    private String maskId;

    private String userId;

    public FindUserinfoRequest() {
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

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
