/*
 * Reads the whole appconfig.dat asset into a byte array for the locator to parse. Any failure is
 * logged and yields null, which ResourceLocator treats as an initialization failure.
 */
package com.alibaba.android.resourcelocator.impl;

import android.content.Context;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.resourcelocator.IConfigFileProvider;

import java.io.InputStream;

/**
 * @Package com.alibaba.android.resourcelocator.impl
 * 
 *          应用配置信息文件提供者
 * 
 */
public class ConfigFileProvider implements IConfigFileProvider {
	// 应用配置信息文件名称
	private static final String APP_CONFIG_FILE = "appconfig.dat";

	@Override
	public byte[] getConfigFile(Context context, ILogger logger) {
		byte[] configFileBuffer = null;

		/** 读取配置信息文件并返回值 */
		try {
			InputStream configInputStream = context.getAssets().open(
					APP_CONFIG_FILE);
			// The buffer is sized from available() and filled by a single read call.
			int configLength = configInputStream.available();

			configFileBuffer = new byte[configLength];
			configInputStream.read(configFileBuffer);
		} catch (Exception e) {
			logger.loge("ResourceLocator", "Error occured when reading config file: " + e.toString());
			configFileBuffer = null;
		}

		return configFileBuffer;
	}
}
