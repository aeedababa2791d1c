/*
 * Looks up mtop.tao.guard.im.contact.getfriendinfo at version 1.0 using a single nick string.
 * Implementing IMTOPDataObject lets the MTOP SDK take it as a request, and the defaults are
 * NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FriendInfoRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.im.contact.getfriendinfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * The only payload field. It is null until set, and empty or blank nicks are not rejected
     * here.
     */
    private String taobaoNick;

    public FriendInfoRequest() {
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

    public String getTaobaoNick() {
        return taobaoNick;
    }

    public void setTaobaoNick(String taobaoNick) {
        this.taobaoNick = taobaoNick;
    }
}
