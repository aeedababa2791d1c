/*
 * Carries two avatars, a date string, an integer dateSign and a nick, tagged with type DateAccept
 * (6). Each value is stored and returned exactly as given, with no parsing or checks.
 */
package com.taobao.xlab.yzk17.openim.model;

public class YWDateAcceptModel extends YWBaseModel {
    private String fromAvatar;
    private String toAvatar;
    private String date;
    private int dateSign;
    /**
     * Starts empty rather than null, so getTaobaoNick returns "" and toString prints '' until a
     * nick is set.
     */
    private String taobaoNick="";

    public YWDateAcceptModel(){
        setType(DateAccept);
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDateSign() {
        return dateSign;
    }

    public void setDateSign(int dateSign) {
        this.dateSign = dateSign;
    }

    public String getTaobaoNick() {
        return taobaoNick;
    }

    public void setTaobaoNick(String taobaoNick) {
        this.taobaoNick = taobaoNick;
    }

    /**
     * Prints every field, and a null string shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "YWDateAcceptModel{" +
                "fromAvatar='" + fromAvatar + '\'' +
                ", toAvatar='" + toAvatar + '\'' +
                ", date='" + date + '\'' +
                ", dateSign=" + dateSign +
                ", taobaoNick='" + taobaoNick + '\'' +
                '}';
    }
}
