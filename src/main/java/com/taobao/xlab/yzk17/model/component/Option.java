/*
 * Carries one selectable option: the message to send, afterSendLoading and afterSendBlur strings,
 * a format string and an Other object. Each field starts non-null, every String as "" and other as
 * a new Other, so an Option can be read before any setter runs.
 */
package com.taobao.xlab.yzk17.model.component;

public class Option {
    private String msg="";
    private String afterSendLoading="";
    private String afterSendBlur="";
    private String format="";
    /**
     * Each Option gets its own Other instance; setOther replaces the reference and does not copy
     * the object passed in.
     */
    private Other other=new Other();

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAfterSendLoading() {
        return afterSendLoading;
    }

    public void setAfterSendLoading(String afterSendLoading) {
        this.afterSendLoading = afterSendLoading;
    }

    public String getAfterSendBlur() {
        return afterSendBlur;
    }

    public void setAfterSendBlur(String afterSendBlur) {
        this.afterSendBlur = afterSendBlur;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    @Override
    public String toString() {
        return "Option{" +
                "msg='" + msg + '\'' +
                ", afterSendLoading='" + afterSendLoading + '\'' +
                ", afterSendBlur='" + afterSendBlur + '\'' +
                ", format='" + format + '\'' +
                ", other=" + other +
                '}';
    }
}
