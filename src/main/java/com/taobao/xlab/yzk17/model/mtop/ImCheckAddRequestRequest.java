/*
 * Parameter object for the mtop call in API_NAME, carrying its name, version, two flags and one
 * string id, toMaskId, through getter and setter pairs.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Im检查添加好友请求的接口请求参数
 *
 */
public class ImCheckAddRequestRequest implements IMTOPDataObject {
	private String API_NAME = "mtop.tao.guard.im.contact.checkAddRequest";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = false;

	/**
	 * Unlike the long user ids in the neighbouring request objects, this id is a string, so it
	 * stays null rather than 0 until setToMaskId is called.
	 */
	private String toMaskId;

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

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	public String getToMaskId() {
		return toMaskId;
	}

	public void setToMaskId(String toMaskId) {
		this.toMaskId = toMaskId;
	}

}
