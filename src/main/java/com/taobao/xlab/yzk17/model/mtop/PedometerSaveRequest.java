/*
 * Mutable mtop request bean carrying a step count and an integer type next to the API name,
 * version and flag fields.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PedometerSaveRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.pedometer.save";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	/**
	 * Held as long, so counts above the int range are kept; no lower bound is checked, so negative
	 * values are stored as given.
	 */
	private long step;

	/**
	 * Defaults to 0 until set; its allowed values are not checked here.
	 */
	private int type;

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

	public long getStep() {
		return step;
	}

	public void setStep(long step) {
		this.step = step;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
