/*
 * Both static methods have empty bodies and do nothing when called.
 */
package com.taobao.securityjni;

public class DnameManager {

	public static void StartDsAHick()
	{
	}

	public static void RegisterName(String[] sDomain){
	}
}
