/*
 * Entry point that resolves a resource URI to an Intent. On construction it gets the resource
 * locator proxy, reads the config file through the file provider, and parses it with the config
 * info processor. Locating only proceeds once this has produced a config. For each request the URI
 * processor validates the URI and supplies a resource type, and the proxy service of that name
 * processes the resource. Any failure yields LocateResult.FAIL_RESULT.
 */
package com.alibaba.android.resourcelocator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.ServiceProxy;
import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.resourcelocator.IConfigFileProvider;
import com.alibaba.android.resourcelocator.IConfigInfoProcessor;
import com.alibaba.android.resourcelocator.IIntentBuilder;
import com.alibaba.android.resourcelocator.IResourceLocator;
import com.alibaba.android.resourcelocator.IResourceProcessor;
import com.alibaba.android.resourcelocator.IUriProcessor;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;
import com.alibaba.android.resourcelocator.datatype.LocateResult;

/**
 * @Package com.alibaba.android.resourcelocator.impl
 * 
 *          资源定位类实现类
 * 
 */
public class ResourceLocator implements IResourceLocator {
	// 日志工具
	private ILogger logger;
	// 上下文
	private Context context;
	// 服务代理
	private ServiceProxy proxy;
	// 应用配置信息
	private IAppConfig appConfig;
	// 是否初始化成功
	private boolean initSuccess;

	/**
	 * 构造函数，初始化相关值
	 */
	public ResourceLocator(Context context) {
		this.context = context;
		// Initialization runs once here, so a missing or bad config leaves this instance failing
		// every lookup until a new one is made.
		init();
	}

	private void init() {
		proxy = ServiceProxyFactory
				.getProxy("proxy_resource_locator");

		// If the proxy is missing, initSuccess stays false and every locateResource call returns
		// FAIL_RESULT.
		if (proxy != null) {
			/** 获取日志工具 */
			logger = (ILogger) proxy
					.getService("common_logger");
			/** 简单初始化 */
			// 获得配置信息文件内容
			IConfigFileProvider configFileProvider = (IConfigFileProvider) proxy
					.getService("temp_service_rl_config_file_provider");
			byte[] configFile = configFileProvider
					.getConfigFile(context, logger);

			// initSuccess becomes true only when both the file read and the parse succeed.
			if (configFile != null) {
				// 获取应用配置信息
				IConfigInfoProcessor configInfoProcessor = (IConfigInfoProcessor) proxy
						.getService("temp_service_rl_config_info_processor");
				appConfig = configInfoProcessor.parse(configFile, logger);

				if (appConfig != null) {
					initSuccess = true;
				}
			}
		}
	}

	@Override
	public LocateResult locateResource(String uri, boolean autoOpenResource,
			Object data) {
		LocateResult result = LocateResult.FAIL_RESULT;

		if (initSuccess) {
			try {
				/** 获取URI处理类 */
				IUriProcessor processor = (IUriProcessor) proxy
						.getService("temp_service_rl_uri_processor");
				/** 获取Intent对象构造工具 */
				IIntentBuilder intentMaker = (IIntentBuilder) proxy
						.getService("temp_service_rl_intent_builder");
				/** 获取资源URI合法性 */
				boolean legal = processor.digest(uri);

				/** 判断URI是否合法 */
				if (legal) {
					// 获取资源类型，根据资源类型获取资源处理类
					String resourceType = processor.getResourceType();
					// The resource type string doubles as the service name; for example
					// "service_rl_page_resource_processor" selects PageResourceProcessor.
					IResourceProcessor resourceProcessor = (IResourceProcessor) proxy
							.getService(resourceType);

					// An unknown type leaves the result at FAIL_RESULT without any log.
					if (resourceProcessor != null) {
						result = resourceProcessor.processResource(processor,
								appConfig, intentMaker, autoOpenResource,
								logger, data);
					}
				}
			} catch (Exception e) {
				// Exceptions here, including class casts from the proxy, are logged and turned
				// into a failed result instead of reaching the caller.
				logger.loge("ResourceLocator", "Locate resource error: "
						+ e.toString());
				result = LocateResult.FAIL_RESULT;
			}
		}

		return result;
	}

	@Override
	public String getResourceAlias(String resourceType, String resourceClassName) {
		// Aliases exist only for page resources; any other type, a null type, or no loaded config
		// gives null.
		return ((resourceType != null) && TextUtils.equals(resourceType,
				"service_rl_page_resource_processor")
				&& (appConfig != null) ? appConfig
				.getPageAlias(resourceClassName) : null);
	}
}
