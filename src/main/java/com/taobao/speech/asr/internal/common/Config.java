/*
 * Process-wide mutable static settings: a version name string and a boolean flag that defaults to
 * true.
 */
package com.taobao.speech.asr.internal.common;

public class Config {
	public static String VERSION_NAME = "2.0";
	public static boolean AUTO_LOAD_LIBS = true;

}
