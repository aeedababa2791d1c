/*
 * Carries a coordinate pair to mtop.tao.guard.consonance at version 2.0. It implements
 * IMTOPDataObject so the MTOP SDK can accept it as a request, and each instance begins with
 * NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ConsonanceRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.consonance";
    private String VERSION = "2.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;
    /**
     * Both coordinates default to 0, and doubles cannot be null. A request built without calling
     * the setters therefore carries the point (0, 0) instead of an absent location.
     */
    private double longitude = 0;
    private double latitude = 0;

    public ConsonanceRequest() {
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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
