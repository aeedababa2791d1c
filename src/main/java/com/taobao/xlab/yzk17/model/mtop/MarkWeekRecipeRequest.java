/*
 * Parameter object for the mtop call in API_NAME, holding the name, version, two flags, a long id
 * and an int userMark, each read and replaced through a getter and setter.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MarkWeekRecipeRequest implements IMTOPDataObject {
	private String		API_NAME = "mtop.tao.guard.PackageRecommend.markWeekRecipe";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;
	
	/**
	 * Both start at zero when unset, as Java numeric fields do, so an object built without setId
	 * and setUserMark holds id 0 and userMark 0.
	 */
	private long		id;
	private int			userMark;
	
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
		NEED_SESSION = nEED_SESSION;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getUserMark() {
		return userMark;
	}
	public void setUserMark(int userMark) {
		this.userMark = userMark;
	}

}
