/*
 * Mutable mtop request bean carrying the target user as both a numeric id and a nickname string,
 * plus an integer foodDairyAuth value, next to the API name, version and flag fields. The id and
 * nickname are independent fields, and nothing here checks that they refer to the same user.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PkSendRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.pksteps.sendPK";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	private long toUserId;
	
	/**
	 * Null until set and never derived from toUserId.
	 */
	private String toUserTaobaoNick;
	
	/**
	 * Plain int defaulting to 0; any value is stored as given.
	 */
	private int foodDairyAuth;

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

	public String getToUserTaobaoNick() {
		return toUserTaobaoNick;
	}

	public void setToUserTaobaoNick(String toUserTaobaoNick) {
		this.toUserTaobaoNick = toUserTaobaoNick;
	}

	public int getFoodDairyAuth() {
		return foodDairyAuth;
	}

	public void setFoodDairyAuth(int foodDairyAuth) {
		this.foodDairyAuth = foodDairyAuth;
	}

}
