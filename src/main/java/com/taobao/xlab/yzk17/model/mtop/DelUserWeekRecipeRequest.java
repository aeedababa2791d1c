/*
 * Targets mtop.tao.guard.PackageRecommend.delUserWeekRecipe at version 1.0, and its single
 * parameter is a numeric id. It implements IMTOPDataObject so the MTOP SDK can take it as a
 * request, with NEED_ECODE true and NEED_SESSION false by default.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 我的周菜单，删除一条记录
 */
public class DelUserWeekRecipeRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.PackageRecommend.delUserWeekRecipe";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * This is a primitive long that defaults to 0. An instance whose setId was never called still
     * carries id 0 rather than leaving the id out.
     */
    private long id;

    public DelUserWeekRecipeRequest() {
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
