/*
 * Request parameters for looking up a barcode, version 1.0, with the scan position given as
 * longitude and latitude strings. Only barcode lacks a default and is null until set; the
 * coordinates stay "0" unless the caller supplies them.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Desc:条形码查询的参数
 */
public class BarcodeRequest implements IMTOPDataObject {

    private String API_NAME = "mtop.tao.guard.toolbar.wuma.getbarcodeinfo";
    private String VERSION = "1.0";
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

    private String barcode;
    /**
     * Coordinates are Strings, not numbers, so the caller does the formatting; the default is the
     * text "0", never null.
     */
    private String longitude="0";
    private String latitude="0";

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
