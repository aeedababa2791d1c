/*
 * Describes a shop list search sent to the API in API_NAME at VERSION "2.0", with ECODE on and
 * session off. Its location is held as boxed Double values and the city as a boxed Long, so each
 * of these can be left null. itemCount is a primitive int that reads 0 unless set.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class WaimaiSearchRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.taobao.waimai.shoplist.search";
    private String VERSION = "2.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    //业务字段
    private Double lon;
    /**
     * lon and lat start null, so unboxing either while unset, for example in arithmetic, throws a
     * NullPointerException.
     */
    private Double lat;
    private String keyWord;
    /**
     * cityCode is likewise a boxed Long that stays null until set, so an absent city can be told
     * apart from 0.
     */
    private Long cityCode;
    /**
     * itemCount accepts any int, including 0 and negatives, with no bound check.
     */
    private int itemCount;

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

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
