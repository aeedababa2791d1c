/*
 * Mutable mtop request bean carrying a path, a string of top item ids and an integer type
 * alongside the usual API name, version and flag fields. Nothing validates or links these
 * parameters; each setter just replaces its own field.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PainichiV2Request implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.toolbar.painichi.getFishResult";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	private String path;
	
	/**
	 * Held as a single string, not a list, so any joining of several ids is left to the caller.
	 */
	private String topnItemIds;

	/**
	 * The explicit 0 matches Java's default for int; it stays 0 unless setType is called.
	 */
	private int type = 0;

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTopnItemIds() {
		return topnItemIds;
	}

	public void setTopnItemIds(String topnItemIds) {
		this.topnItemIds = topnItemIds;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
