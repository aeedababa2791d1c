/*
 * Request object for the remote logout API. Its name, version and session flag tell the Mtop
 * client which endpoint to call and that the call must carry the current session. LogoutBusiness
 * sets the umidToken field from AppInfo before sending.
 */
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginLogoutRequest implements IMTOPDataObject {

    private String  API_NAME  = "com.taobao.mtop.login.logout";
    private String  VERSION   = "2.1";
    private boolean NEED_ECODE    = false;
    /**
     * Unlike the loginByKey request, this call needs a session, because it ends the one that is
     * currently active.
     */
    private boolean NEED_SESSION = true;
    /**
     * It stays null unless set. LogoutBusiness copies it from AppInfo before sending.
     */
    private String umidToken = null;
    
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
	public String getUmidToken() {
		return umidToken;
	}
	public void setUmidToken(String umidToken) {
		this.umidToken = umidToken;
	}
}
