/*
 * Describes one adjustment for mtop.tao.guard.painichi.adjust at version 1.0, using a type string,
 * a date-or-id string and an integer amount. It implements IMTOPDataObject so the MTOP SDK can
 * accept it. The upper-case fields are per-instance defaults, with NEED_ECODE true and
 * NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 骐骥卡--卡修改
 */
public class DiaryAdjustRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.painichi.adjust";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    private String adjustType;
    /**
     * Either a date or an id can go in this one string. The class does not parse it or check it
     * against adjustType, and both strings stay null until set.
     */
    private String adjustDateOrId;
    /**
     * Primitive int defaulting to 0. An unset amount cannot be told apart from an explicit zero
     * adjustment, and values outside the int range cannot be stored.
     */
    private int adjustAmount;

    public DiaryAdjustRequest() {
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

    public String getAdjustType() {
        return adjustType;
    }

    public void setAdjustType(String adjustType) {
        this.adjustType = adjustType;
    }

    public String getAdjustDateOrId() {
        return adjustDateOrId;
    }

    public void setAdjustDateOrId(String adjustDateOrId) {
        this.adjustDateOrId = adjustDateOrId;
    }

    public int getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(int adjustAmount) {
        this.adjustAmount = adjustAmount;
    }
}
