/*
 * Sends a meal type choice to the API preset as "mtop.tao.guard.PackageRecommend.setMealType".
 * Unlike most requests in this package, its VERSION is "1.1". ECODE is on, session is off, and
 * mealType is the only business field.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SetMealTypeRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.PackageRecommend.setMealType";
    private String VERSION = "1.1";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * mealType is a free string with no set of allowed values enforced here; it is null until set.
     */
    private String mealType;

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

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }
}
