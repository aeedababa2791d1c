/*
 * Request parameters for adding a remark to a user's weekly recipe, sent as version 1.1. remark,
 * mealSetMonday and weekday are the business fields, while API_NAME, VERSION and the two NEED_
 * flags identify the call. The business fields have no default and stay null until their setters
 * run.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AddUserWeekRecipeRemarkRequest implements IMTOPDataObject {
    private String remark;
    private String mealSetMonday;//周一日期
    private String weekday;//周的第几天

    /**
     * These are instance fields with setters, not constants, so one object can be pointed at
     * another api or version; each new instance starts again from these values.
     */
    private String API_NAME = "mtop.tao.guard.PackageRecommend.addUserWeekRecipeRemark";
    private String VERSION = "1.1";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMealSetMonday() {
        return mealSetMonday;
    }

    public void setMealSetMonday(String mealSetMonday) {
        this.mealSetMonday = mealSetMonday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
