/*
 * Mutable request bean implementing the mtop SDK's IMTOPDataObject interface. It carries an API
 * name, a version, two auth flags, and the itemId and path parameters for one call. Every value is
 * held per instance and can be replaced through its setter, so a caller may reuse or alter one
 * object before sending it.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PainichiNewRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.toolbar.painichi.getResultByMergePailitao";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	/**
	 * Primitive, so it starts at 0 and is never null; getItemId boxes it into a Long on each read.
	 */
	private long itemId;

	private String path;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * API_NAME is an instance field, so changing it here affects only this object, not other
	 * requests of the same class.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public Long getItemId() {
		return itemId;
	}

	/**
	 * Unboxes its argument, so passing null throws a NullPointerException; the long overload
	 * further down stores primitive values directly.
	 */
	public void setItemId(Long itemId) {
		this.itemId = itemId;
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

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}
}
