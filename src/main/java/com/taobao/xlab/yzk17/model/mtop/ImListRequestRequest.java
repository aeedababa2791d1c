/*
 * Parameter object for the mtop call in API_NAME. Next to the name, version and two flags, it
 * carries a string type and an int status that are set independently.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * IM联系人请求列表的请求参数
 *
 */
public class ImListRequestRequest implements IMTOPDataObject {
	
	private String		API_NAME = "mtop.tao.guard.im.contact.listRequest";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;
	
	/**
	 * type stays null and status stays 0 until their setters run, and neither setter checks its
	 * own value or how the two values combine.
	 */
	private String		type;
	private int			status;
	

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	
}
