/*
 * Parameter object for the mtop call in API_NAME, holding the name, version "1.2", two flags and
 * two strings, materialName and source, each with a getter and setter.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MaterialQueryRequest implements IMTOPDataObject {

	/**
	 * setVERSION changes only this instance; a new object starts again from these initial values.
	 */
	private String API_NAME = "mtop.tao.guard.market.material.query";
	private String VERSION = "1.2";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = false;

	/**
	 * Both strings start as null and are set separately, so an object may carry one without the
	 * other.
	 */
	private String materialName;
	private String source;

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

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
