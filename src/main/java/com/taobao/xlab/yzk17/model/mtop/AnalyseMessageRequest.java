/*
 * Request parameters for the message-analysis call, version 1.0: a message text and an int
 * messageType. Unlike most request classes here, its business fields have defaults, "" and 0, so a
 * bare instance holds an empty message rather than null.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AnalyseMessageRequest implements IMTOPDataObject {
    private String message="";
    /**
     * The class puts no range on this value; 0 is only its starting value.
     */
    private int messageType=0;

    private String API_NAME = "mtop.tao.guard.im.analysemessage";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
