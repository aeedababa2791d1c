/*
 * Receives each dispatched push message as UTF-8 text with its user id.
 */
package com.taobao.xlab.yzk17.application.push;

/**
 * 消息监听器
 */
public interface IACCSListener {

    void onData(String message, String userID) throws Exception;
}
