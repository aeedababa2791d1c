/*
 * Holds one weather card: air-quality index, city and district, an int code, the current
 * temperature, a weather text, a picture address, a content text and a collect flag. All fields
 * are plain mutable values with no checks.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

public class WeatherVo {

    /**
     * aqi, code and curTemp default to 0, which cannot be told apart from a real zero reading, so
     * an unset card looks like one with 0 values.
     */
    private int aqi;
    private String city;
    private String district;
    /**
     * code sits beside the weather text, but the two are stored independently, so setting one does
     * not update the other.
     */
    private int code;
    private int curTemp;
    private String weather;
    private String picUrl;
    private String content;
    private boolean collect;

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurTemp() {
        return curTemp;
    }

    public void setCurTemp(int curTemp) {
        this.curTemp = curTemp;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
