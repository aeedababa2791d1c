/*
 * Lists nine card kinds, each with a fixed int code from 0 to 8 in declaration order, returned by
 * getValue.
 */
package com.taobao.xlab.yzk17.model;

public enum  CardItemType {
    Top(0),
    Bottom(1),
    Kitchen(2),
    Diary(3),
    Pedometer(4),
    Weather(5),
    Brand(6),
    Discount(7),
    Conversation(8);
    private int value;

    private CardItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
