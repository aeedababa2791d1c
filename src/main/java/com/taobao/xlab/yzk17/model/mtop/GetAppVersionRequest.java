/*
 * Calls mtop.tao.guard.GetUserInfo.getVersion at version 1.0 with no parameters. It implements
 * IMTOPDataObject so the MTOP SDK can take it as a request.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAppVersionRequest implements IMTOPDataObject {
    /**
     * No payload fields follow, so each instance is defined only by these per-instance defaults.
     * NEED_ECODE starts true and NEED_SESSION false, and setters can change either.
     */
    private String API_NAME = "mtop.tao.guard.GetUserInfo.getVersion";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    public GetAppVersionRequest() {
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
