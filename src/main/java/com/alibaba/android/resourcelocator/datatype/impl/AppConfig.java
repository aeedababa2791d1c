/*
 * Holds the app's page configurations parsed from JSON and answers lookups by page name or by
 * activity class name. bindData reads the "page" array under "app-config" and turns it into page
 * objects through JSONDatatypeHelper. It then fills three maps: name to page, class name to page
 * name, and class name to alias for pages that have one. Lookups with a null key return null
 * instead of reaching the maps.
 */
package com.alibaba.android.resourcelocator.datatype.impl;

import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.resourcelocator.IDatatypeFactory;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;
import com.alibaba.android.resourcelocator.datatype.IPageConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *         应用配置信息项实现类
 * 
 */
public class AppConfig implements IAppConfig<JSONObject> {
	/** 应用页面项集合 */
	private Map<String, IPageConfig> pageMap;
	/** <页面类名，页面名>映射 */
	private Map<String, String> pageReverseMap;
	/** <页面类名，别名>映射 */
	private Map<String, String> pageAliasMap;

	public Map<String, IPageConfig> getPageMap() {
		return pageMap;
	}

	public void setPageMap(Map<String, IPageConfig> pageMap) {
		this.pageMap = pageMap;
	}

	@Override
	public IPageConfig getPage(String name) {
		return ((name != null) ? pageMap.get(name) : null);
	}

	@Override
	public String getPageName(String className) {
		return ((className != null) ? pageReverseMap.get(className) : null);
	}

	@Override
	public String getPageAlias(String className) {
		return ((className != null) ? pageAliasMap.get(className) : null);
	}

	/**
	 * 根据JSON格式对象值，设置应用配置信息
	 * 
	 * @param data
	 *            应用配置信息（JSON格式）
	 * @return true表示解析成功，否则表示失败
	 */
	@Override
	public boolean bindData(JSONObject data) {
		// All three maps are replaced on every bind, before the null check, so rebinding drops
		// earlier pages and a null argument leaves the maps empty.
		pageMap = new HashMap<String, IPageConfig>();
		pageReverseMap = new HashMap<String, String>();
		pageAliasMap = new HashMap<String, String>();

		if (data != null) {
			/** 获取页面配置信息 */
			JSONObject appConfigInfo = data
					.optJSONObject("app-config");

			if (appConfigInfo != null) {
				/** 获取页面信息JSON格式数组 */
				JSONArray pagesInfo = appConfigInfo
						.optJSONArray("page");
				/** 根据JSON格式页面信息数组值，初始化页面对象列表值 */
				IDatatypeFactory factory = (IDatatypeFactory) ServiceProxyFactory
						.getProxy("proxy_resource_locator").getService(
								"temp_service_rl_datatype_factory");
				IPageConfig pageType = factory.createPageConfig();
				JSONDatatypeHelper parser = new JSONDatatypeHelper();
				// The factory-made instance is used only for its runtime class, which tells the
				// helper which concrete page type to build from each array element.
				List<IPageConfig> pages = parser.createArray(pageType.getClass(),
						pagesInfo);

				if (pages != null && pages.size() > 0) {
					// Pages are keyed by name and by class name, so a later page with a duplicate
					// name or class overwrites the earlier entry in that map.
					for (IPageConfig page : pages) {
						/** 设置页面配置项 */
						pageMap.put(page.getName(), page);
						/** 设置页面类名与页面名映射 */
						pageReverseMap.put(page.getClassName(), page.getName());
						/** 设置页面类名与别名映射 */
						if (page.hasAlias()) {
							pageAliasMap.put(page.getClassName(), page
									.getAlias());
						}
					}
				}
			}
		}

		// Returns true even when data or "app-config" is absent; in that case the lookups simply
		// find nothing.
		return true;
	}
}
