/*
 * Plain data for a button cell: display text, a msg string, a type and an Other with extra fields,
 * all starting empty.
 */
package com.taobao.xlab.yzk17.model.component;

public class CellBtn {

    private String text = "";
    private String msg = "";
    private String type = "";
    /**
     * Created here with no setter, so getOther() always returns this object, and callers fill it
     * in place.
     */
    private Other other = new Other();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public Other getOther() {
        return other;
    }
}
