/*
 * Fixed HTTP connect and read timeout values, 5000 and 20000.
 */
package com.taobao.speech.asr.internal.connector;

public class NetDefine {

	public static final int HTTP_CONNECT_TIMEOUT = 5000;
	public static final int HTTP_READ_TIMEOUT = 20000;

}
