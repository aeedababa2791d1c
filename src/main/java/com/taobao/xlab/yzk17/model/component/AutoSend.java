/*
 * Plain data for a message sent automatically: its text, a type, a delay, two after-send settings,
 * and extra fields held in an Other.
 */
package com.taobao.xlab.yzk17.model.component;

public class AutoSend {

    private boolean afterSendBlur = false;
    private String afterSendLoading = "";
    /**
     * Starts at 0; the unit is not fixed by this class.
     */
    private int delay = 0;
    private String text = "";
    private String type = "";
    /**
     * Starts as a new Other, so getOther() is not null unless setOther is given null.
     */
    private Other other = new Other();

    public void setAfterSendBlur(boolean afterSendBlur) {
        this.afterSendBlur = afterSendBlur;
    }

    public void setAfterSendLoading(String afterSendLoading) {
        this.afterSendLoading = afterSendLoading;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setOther(Other other) {
        this.other = other;
    }
}
