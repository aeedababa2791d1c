/*
 * Parameter object for the mtop call in API_NAME at version "1.3". It holds the name, version, two
 * flags and a sceneId string, each behind a getter and setter.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MealRecommendRequest implements IMTOPDataObject{
	private String		API_NAME = "mtop.tao.guard.qinwen.recommend";
	private String		VERSION = "1.3";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;
	
	/**
	 * Null until setSceneId runs; it is kept as a string, so no numeric format is enforced.
	 */
	private String sceneId;
	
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
	public String getSceneId() {
		return sceneId;
	}
	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
	
	
}
