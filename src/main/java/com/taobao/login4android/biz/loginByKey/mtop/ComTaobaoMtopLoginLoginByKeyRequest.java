/*
 * Request object for the remote loginByKey API. The Mtop client reads the API name, version and
 * flag fields to address and prepare the call. The remaining fields are the call's parameters.
 * LoginByKeyBusiness sets only key, type, needCookie and needSSOToken, so deviceKey, apdid and
 * umidToken stay null and userId stays 0 when sent from there.
 */
package com.taobao.login4android.biz.loginByKey.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginLoginByKeyRequest implements IMTOPDataObject {

    /**
     * API_NAME and VERSION together pick the remote endpoint. Changing either one points the
     * request at a different API.
     */
    private String  API_NAME  = "com.taobao.mtop.login.loginByKey";
    private String  VERSION   = "2.0";
    private boolean NEED_ECODE    = false;
    /**
     * No session is required, which fits a call that creates a login rather than one that needs an
     * existing one.
     */
    private boolean NEED_SESSION = false;
    /**
     * LoginByKeyBusiness switches this flag and needSSOToken to true before sending.
     */
    private boolean needCookie = false;
    private String deviceKey = null;
    private boolean needSSOToken = false;
    private String apdid = null;
    private String umidToken = null;
    private long userId = 0L;
    /**
     * This is a long, while LoginByKeyBusiness passes an int that is widened here. For example, a
     * type of 3 is sent as 3L.
     */
    private long type = 0L;
    private String key = null;
    
	public String getAPI_NAME() {
		return API_NAME;
	}
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	public boolean isNeedCookie() {
		return needCookie;
	}
	public void setNeedCookie(boolean needCookie) {
		this.needCookie = needCookie;
	}
	public String getDeviceKey() {
		return deviceKey;
	}
	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}
	public boolean isNeedSSOToken() {
		return needSSOToken;
	}
	public void setNeedSSOToken(boolean needSSOToken) {
		this.needSSOToken = needSSOToken;
	}
	public String getApdid() {
		return apdid;
	}
	public void setApdid(String apdid) {
		this.apdid = apdid;
	}
	public String getUmidToken() {
		return umidToken;
	}
	public void setUmidToken(String umidToken) {
		this.umidToken = umidToken;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getType() {
		return type;
	}
	/**
	 * It accepts any long value, with no range check.
	 */
	public void setType(long type) {
		this.type = type;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
