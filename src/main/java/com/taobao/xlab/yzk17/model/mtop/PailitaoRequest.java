/*
 * Parameter object for the mtop call in API_NAME. Beside the name, version and two flags, it holds
 * three strings: two with preset values, and searchimg, which starts as null.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PailitaoRequest implements IMTOPDataObject {
	private String API_NAME = "mtop.taobao.wsearch.picture";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = false;
	
	
	// field names are sent as request parameter names
	private String n = "5";
	/**
	 * m starts as "spdata" and n as "5"; both keep these values unless setM or setN replaces them,
	 * and n is held as a string, not a number.
	 */
	private String m = "spdata";
	/**
	 * searchimg has no starting value, so an object used without setSearchimg holds null here.
	 */
	private String searchimg;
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
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public String getM() {
		return m;
	}
	public void setM(String m) {
		this.m = m;
	}
	public String getSearchimg() {
		return searchimg;
	}
	public void setSearchimg(String searchimg) {
		this.searchimg = searchimg;
	}
}
