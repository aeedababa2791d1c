/*
 * A pair of an int code and an optional payload of any type, both set only in the constructors.
 */
package com.taobao.xlab.yzk17.mvp.util;

/**
 * Event posted through {@link EventBusUtil}: a code telling subscribers what happened and
 * optional data that goes with it.
 */
public class BusEvent<T> {

    private int code;

    private T data;

    /**
     * Leaves data null, so getData returns null.
     */
    public BusEvent(int code) {
        this.code = code;
    }

    public BusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
