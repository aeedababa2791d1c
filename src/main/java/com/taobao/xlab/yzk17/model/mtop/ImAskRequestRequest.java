/*
 * Describes one call that answers a friend request, in the same shape as the other mtop request
 * objects: a per-instance API name, version and ecode and session flags, followed by the request
 * data.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 处理好友请求：status 1 接受（带备注名与分组），2 拒绝
 */
public class ImAskRequestRequest implements IMTOPDataObject {

	private String		API_NAME = "mtop.tao.guard.im.contact.askRequest";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;

	/**
	 * All numeric fields default to 0 and userNick to null, and no setter checks the value it is
	 * given.
	 */
	private long		id;
	private String		userNick;
	private int		groupType;
	/**
	 * status defaults to 0, which is neither of the codes described above, so leaving it unset
	 * sends neither accept nor reject.
	 */
	private int		status;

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

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
