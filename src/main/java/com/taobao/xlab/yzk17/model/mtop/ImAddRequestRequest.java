/*
 * Parameter object for the mtop call in API_NAME. Beside the name, version and two flags, it
 * carries five fields about one other user: a numeric id, two nick strings, a comment and a group
 * type.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Im添加好友的请求参数
 *
 */
public class ImAddRequestRequest implements IMTOPDataObject {
	
	private String		API_NAME = "mtop.tao.guard.im.contact.addRequest";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;
	
	/**
	 * Starts at 0 when never set, as long fields do.
	 */
	private long		toUserId;
	/**
	 * The two nick fields and requestComment are independent strings, each null until set; nothing
	 * here keeps them consistent with toUserId or with each other.
	 */
	private String		toUserTaobaoNick;
	private String		toUserNick;
	private String		requestComment;
	/**
	 * An int code with no allowed values listed in this class; it is 0 unless setGroupType is
	 * called.
	 */
	private int			groupType;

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

	public String getToUserNick() {
		return toUserNick;
	}

	public void setToUserNick(String toUserNick) {
		this.toUserNick = toUserNick;
	}

	public String getRequestComment() {
		return requestComment;
	}

	public void setRequestComment(String requestComment) {
		this.requestComment = requestComment;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	

}
