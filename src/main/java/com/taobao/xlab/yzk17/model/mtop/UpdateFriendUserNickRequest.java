/*
 * Carries a friend user id and a new nick string to the API named in API_NAME, with ECODE on and
 * session off. The caller sets both business fields, and the bean neither ties them together nor
 * checks them.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 更新消息好友备注名称
 * API: mtop.tao.guard.im.contact.updateFriendUserNick
 * Version：1.0
 */

public class UpdateFriendUserNickRequest implements IMTOPDataObject {

    private String API_NAME = "mtop.tao.guard.im.contact.updateFriendUserNick";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * friendUserId is a primitive long, so an unset id reads as 0 rather than null, while
     * friendUserNick stays null until it is set.
     */
    private long friendUserId;
    private String friendUserNick;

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

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendUserNick() {
        return friendUserNick;
    }

    public void setFriendUserNick(String friendUserNick) {
        this.friendUserNick = friendUserNick;
    }
}
