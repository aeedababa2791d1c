/*
 * Holds a user name and an avatar value for the update call whose API name and version are preset
 * below, with ECODE on and session off. Callers may set either field or both. A field left unset
 * stays null, and no setter checks its input.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateUserInfoRequest implements IMTOPDataObject {

    /**
     * 更新用户备注和头像
     * API: mtop.tao.guard.getuserinfo.updateUserInfo
     * Version：1.0
     */
    // 必选字段
    private String API_NAME = "mtop.tao.guard.getuserinfo.updateUserInfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    // 业务字段
    private String userName;
    /**
     * avatar is a plain string; this class does not check what form it takes and stores it
     * unchanged.
     */
    private String avatar;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
