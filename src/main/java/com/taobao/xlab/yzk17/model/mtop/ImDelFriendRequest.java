/*
 * Parameter object for the mtop call in API_NAME, holding its name, version, two flags and one
 * numeric friendUserId, each behind a getter and setter.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 删除好友请求参数
 *
 */
public class ImDelFriendRequest implements IMTOPDataObject {
	
	private String		API_NAME = "mtop.tao.guard.im.contact.delFriend";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;
	
	/**
	 * Defaults to 0 if setFriendUserId is never called; the setter accepts any long, including 0
	 * and negatives, so callers must set a real id themselves.
	 */
	private long	friendUserId;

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

	public long getFriendUserId() {
		return friendUserId;
	}

	public void setFriendUserId(long friendUserId) {
		this.friendUserId = friendUserId;
	}


}
