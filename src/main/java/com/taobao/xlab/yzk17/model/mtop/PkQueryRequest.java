/*
 * Mutable mtop request bean carrying a target user id, toUserId, with the API name, version and
 * the ECODE and session flags.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PkQueryRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.pksteps.queryPK";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	/**
	 * Primitive long, so it reads as 0 when never set; PkSendRequest holds a field of the same
	 * name and type.
	 */
	private long toUserId;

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
		this.NEED_SESSION = nEED_SESSION;
	}

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

}
