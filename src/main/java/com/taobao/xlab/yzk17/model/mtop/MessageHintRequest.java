/*
 * Parameter object for the mtop call in API_NAME, carrying the name, version and two flags plus a
 * message text and two int type codes. Unlike most of its neighbours, it gives its payload fields
 * explicit starting values.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MessageHintRequest implements IMTOPDataObject {
   private String      API_NAME = "mtop.tao.guard.im.clickhint";
   private String      VERSION = "1.0";
   private boolean      NEED_ECODE = true;
   private boolean      NEED_SESSION = false;
   
   /**
    * message starts as an empty string rather than null, so a fresh object holds "" until
    * setMessage replaces it; the setter itself accepts null.
    */
   private String      message = "";
   /**
    * Both type codes start at 0, the value an int field would get anyway; no other codes are
    * listed in this class.
    */
   private int         messageType = 0;
   private int         subMessageType = 0;
   
   
   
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
   
   public int getSubMessageType() {
      return subMessageType;
   }
   
   public void setSubMessageType(int subMessageType) {
      this.subMessageType = subMessageType;
   }

   

}
