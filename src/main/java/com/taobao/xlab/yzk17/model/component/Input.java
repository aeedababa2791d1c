/*
 * Carries the settings of a text input as plain mutable fields with defaults, so a fresh instance
 * is usable without calling any setter. The nested Other holds a scene value. It is created
 * together with the instance and has no setter, so callers change it through getOther() rather
 * than replacing it.
 */
package com.taobao.xlab.yzk17.model.component;

public class Input {

    private String left = "";
    private String right = "";
    /**
     * The default limit is 100, and the setter applies no range check, so zero or negative values
     * are kept as given.
     */
    private int maxLength = 100;
    private boolean disabled = false;
    private boolean afterSendBlur = false;
    private Other other = new Other();

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isAfterSendBlur() {
        return afterSendBlur;
    }

    public void setAfterSendBlur(boolean afterSendBlur) {
        this.afterSendBlur = afterSendBlur;
    }

    public Other getOther() {
        return other;
    }

    @Override
    public String toString() {
        return "Input{" +
                "left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", maxLength=" + maxLength +
                ", disabled=" + disabled +
                ", afterSendBlur=" + afterSendBlur +
                ", other=" + other +
                '}';
    }
}
