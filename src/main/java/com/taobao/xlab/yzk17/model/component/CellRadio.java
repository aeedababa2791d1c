/*
 * Plain data for a group of reply cells: a layout type string and a list of CellItem entries. Each
 * entry holds text, msg, action, type, an after-send flag and an Other.
 */
package com.taobao.xlab.yzk17.model.component;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of reply cells; cellRadioType tells how the group is laid out.
 */
public class CellRadio {
    private String cellRadioType = "";
    /**
     * Created here with no setter, so callers add cells to the list that getItems() returns.
     */
    private List<CellItem> items = new ArrayList<>();

    public String getCellRadioType() {
        return cellRadioType;
    }

    public void setCellRadioType(String cellRadioType) {
        this.cellRadioType = cellRadioType;
    }

    public List<CellItem> getItems() {
        return items;
    }

    /**
     * Not static, so each item holds a reference to its CellRadio and can only be created through
     * one, for example radio.new CellItem().
     */
    public class CellItem {
        private String text = "";
        private String msg = "";
        private String action = "";
        private String type = "";
        private boolean afterSendBlur = false;
        /**
         * No setter exists, so the Other created with the item is the one callers fill.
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

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAfterSendBlur(boolean afterSendBlur) {
            this.afterSendBlur = afterSendBlur;
        }

        public Other getOther() {
            return other;
        }
    }
}
