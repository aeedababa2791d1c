/*
 * Turns the raw config file bytes into an application config object. It decodes the bytes as
 * UTF-8, parses the text as a JSON object, and binds it to an IAppConfig created by the datatype
 * factory. Any exception is logged and yields null.
 */
package com.alibaba.android.resourcelocator.impl;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.resourcelocator.IConfigInfoProcessor;
import com.alibaba.android.resourcelocator.IDatatypeFactory;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;

import org.json.JSONObject;

/**
 *         应用配置信息处理者
 * 
 */
public class ConfigInfoProcessor implements IConfigInfoProcessor {
	// 字符集：UTF-8
	private static final String CHARSET_UTF8 = "UTF-8";

	@Override
	public IAppConfig parse(byte[] data, ILogger logger) {
		IAppConfig appConfig = null;

		/** 根据JSON格式配置文件内容构造配置对象 */
		try {
			/** 将字节码转换为字符串 */
			String configFileString = new String(data, CHARSET_UTF8);
			// Text that is not a JSON object throws here and ends in the catch, so the method
			// returns null.
			JSONObject appConfigInfo = new JSONObject(configFileString);
			/** 构造应用配置信息对象 */
			appConfig = ((IDatatypeFactory) ServiceProxyFactory.getProxy(
					"proxy_resource_locator").getService(
					"temp_service_rl_datatype_factory"))
					.createAppConfig();
			/** 为应用配置对象绑定数据 */
			appConfig.bindData(appConfigInfo);
		} catch (Exception e) {
			// A null byte array also lands here, because the String constructor throws on it.
			logger.loge("ResourceLocator", "Error occured when parsing config file.", e);
			appConfig = null;
		}

		return appConfig;
	}
}
