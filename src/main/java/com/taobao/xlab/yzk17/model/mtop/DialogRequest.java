/*
 * Describes one chat-dialog call as a plain data object under the mtop SDK's IMTOPDataObject
 * marker. The four upper-case fields carry the API name, its version and the ecode and session
 * flags, and the remaining fields carry the message. All of them are instance fields with setters,
 * so a caller can change the API name or version for a single request.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 亲问对话：发送一句话（msg、type，other 为 scene/id/os 的 JSON 串，可带经纬度）
 */
public class DialogRequest implements IMTOPDataObject {

	private String		API_NAME = "mtop.tao.guard.chatService.dialog";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;

	/**
	 * The message fields have no default and stay null until set. Latitude and longitude are
	 * strings, so no numeric format is checked here.
	 */
	private String		msg;
	private String		type;
	private String		other;
	private String		latitude;
	private String		longitude;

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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
