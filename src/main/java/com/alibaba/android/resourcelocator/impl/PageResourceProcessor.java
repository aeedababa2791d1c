/*
 * Handles page resources: it finds the page config named by the URI and builds an Intent for that
 * page's class. It then either starts the activity or returns the Intent to the caller.
 * constructPageIntent fills the Intent in four steps: attributes from URI parameters or defaults,
 * URI fragments, configured flags, and optional caller data. Every failure is logged and reported
 * as LocateResult.FAIL_RESULT.
 */
package com.alibaba.android.resourcelocator.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.resourcelocator.IIntentBuilder;
import com.alibaba.android.resourcelocator.IResourceProcessor;
import com.alibaba.android.resourcelocator.IUriProcessor;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;
import com.alibaba.android.resourcelocator.datatype.IAttributeConfig;
import com.alibaba.android.resourcelocator.datatype.IAttributeType;
import com.alibaba.android.resourcelocator.datatype.IPageConfig;
import com.alibaba.android.resourcelocator.datatype.LocateResult;

import java.util.List;

/**
 * @Package com.alibaba.android.resourcelocator.impl
 * 
 *          页面资源处理者
 * 
 */
public class PageResourceProcessor implements IResourceProcessor {
	/** 上下文信息 */
	public Context context;

	/**
	 * 构造函数，初始化上下文信息
	 * 
	 * @param context
	 */
	public PageResourceProcessor(Context context) {
		this.context = context;
	}

	@Override
	public LocateResult processResource(IUriProcessor processor,
			IAppConfig config, IIntentBuilder intentMaker,
			boolean autoOpenResource, ILogger logger, Object data) {
		LocateResult result;
		/** 根据资源名称获取该资源配置信息 */
		String resourceName = processor.getResourceName();

		/** 判断资源名称是否存在 */
		if (resourceName != null) {
			/** 获取资源配置信息 */
			IPageConfig pageConfig = config.getPage(resourceName);

			/** 判断该页面是否存在配置信息 */
			if (pageConfig != null) {
				// Any exception from building or starting the Intent, such as an unknown class or
				// a missing required attribute, is caught below and becomes a failed result.
				Intent targetIntent = null;

				try {
					/** 为使用者构造Intent对象 */
					targetIntent = constructPageIntent(pageConfig, processor,
							intentMaker, data);

					/** 判断Intent对象是否构建成功 */
					if (targetIntent != null) {
						/** 判断是否需要直接打开资源 */
						if (autoOpenResource) {
							context.startActivity(targetIntent);
							result = LocateResult.SUCCESS_RESULT;
						} else {
							// Without auto-open the caller gets a success result that carries the
							// Intent, so it can start the activity itself.
							result = new LocateResult(true, targetIntent);
						}
					} else {
						result = LocateResult.FAIL_RESULT;
					}
				} catch (Exception e) {
					logger.loge("ResourceLocator", "Error occured when creating intent: ", e);
					result = LocateResult.FAIL_RESULT;
				}
			} else {
				logger.loge("ResourceLocator", "Cannot find page config info for page: " + resourceName);
				result = LocateResult.FAIL_RESULT;
			}
		} else {
			logger.loge("ResourceLocator", "Cannot retrieve page resource name from URI: "
					+ processor.toString());
			result = LocateResult.FAIL_RESULT;
		}

		return result;
	}

	/**
	 * Throws when the configured class cannot be loaded or a required attribute has neither a URI
	 * value nor a non-empty default; processResource catches both.
	 */
	private Intent constructPageIntent(IPageConfig resConfig,
			IUriProcessor processor, IIntentBuilder intentMaker, Object data)
			throws Exception {
		Intent intent = null;
		/** 预先加载所需类 */
		String className = resConfig.getClassName();
		Class<?> targetClass = Class.forName(className);
		/** 构造相关Intent信息 */
		intent = new Intent(context, targetClass);
		/** 获取属性配置信息项 */
		List<IAttributeConfig> attrList = resConfig.getAttributeList();

		// Example: a required attribute "id" with default "0" and mapping key "itemId" on a URI
		// without id sets valueStr to "0" and puts it under "itemId".
		for (IAttributeConfig attr : attrList) {
			/** 获取UIR中参数列表 */
			String valueStr = processor.getParameter(attr.getName().trim());

			/** 判断URI中是否存在该参数 */
			if (valueStr == null) {
				if (attr.isRequired()) {
					/** 判断是否存在默认值 */
					if (!(TextUtils.isEmpty(attr.getDefaultValue()))) {
						valueStr = attr.getDefaultValue();
					} else {
						/** 抛出miss required属性错误 */
						throw new Exception("Miss required attribute: "
								+ attr.getName());
					}
				} else {
					// Optional attributes absent from the URI are left out of the Intent entirely.
					continue;
				}
			}

			/** 设置相关Intent属性信息 */
			String key = attr.getMapping_key();
			IAttributeType valueType = attr.getType();

			// The builder's return value replaces the Intent, so each step works on whatever
			// Intent the previous step returned.
			intent = intentMaker.putParameter(intent, key, valueType,
					valueStr);
		}

		/** 为Intent对象设置Fragment参值对 */
		String[] fragments = processor.getFragments();

		if (fragments != null && fragments.length > 0) {
			intent = intentMaker.setFragmentParameters(intent, fragments);
		}

		/** 为Intent对象设置Flag信息 */
		List<String> flagList = resConfig.getFlagList();

		if (flagList != null && flagList.size() > 0) {
			intent = intentMaker.setFlagParameters(intent, flagList);
		}

		/** 为Intent对象设置预处理好的按分析值 */
		if (data != null) {
			intent = intentMaker.setExternalData(intent, data);
		}

		return intent;
	}
}
