/*
 * Describes one page bound from a JSON object: its name, optional alias, activity class name,
 * attributes and Intent flags. bindData builds the attribute objects through JSONDatatypeHelper.
 * It indexes them by name, maps each mapping key back to its name, and keeps them in a list. It
 * also collects the non-empty flag strings. PageResourceProcessor later walks the attribute list
 * and flag list to fill an Intent.
 */
package com.alibaba.android.resourcelocator.datatype.impl;

import android.text.TextUtils;

import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.resourcelocator.IDatatypeFactory;
import com.alibaba.android.resourcelocator.datatype.IAttributeConfig;
import com.alibaba.android.resourcelocator.datatype.IPageConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *         页面配置项实现类
 * 
 */
public class PageConfig implements IPageConfig<JSONObject> {
	/** 资源名称 */
	private String name;
	/** 资源别名 */
	private String alias;
	/** 页面对应类名称 */
	private String className;
	/** 属性项集合 */
	HashMap<String, IAttributeConfig> attributeMap;
	/** 属性项映射集合 */
	HashMap<String, String> attributeReverseMap;
	/** 属性项列表 */
	ArrayList<IAttributeConfig> attributeList;
	/** 属性标记列表 */
	ArrayList<String> flagList;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public boolean hasAlias() {
		// Because optString returns an empty string for a missing "alias", a page without an alias
		// reports false here.
		return (!(TextUtils.isEmpty(this.alias)));
	}

	@Override
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public IAttributeConfig getAttribute(String name) {
		// A null name returns null rather than reaching the map.
		return ((name != null) ? attributeMap.get(name) : null);
	}

	public String getAttributeName(String mapping_key) {
		return ((mapping_key != null) ? attributeReverseMap.get(mapping_key)
				: null);
	}

	@Override
	public ArrayList<IAttributeConfig> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(ArrayList<IAttributeConfig> attributes) {
		this.attributeList = attributes;
	}

	@Override
	public ArrayList<String> getFlagList() {
		return flagList;
	}

	public void setFlagList(ArrayList<String> flagList) {
		this.flagList = flagList;
	}

	@Override
	public boolean bindData(JSONObject data) {
		// The four collections are recreated on every bind, even for null data, so
		// getAttributeList and getFlagList return non-null after any bind.
		attributeMap = new HashMap<String, IAttributeConfig>();
		attributeReverseMap = new HashMap<String, String>();
		attributeList = new ArrayList<IAttributeConfig>();
		flagList = new ArrayList<String>();

		boolean ret = false;

		if (data != null) {
			/** 资源名称 */
			this.name = data.optString("name");
			/** 资源别名 */
			this.alias = data.optString("alias");
			/** 资源对应类名称 */
			this.className = data.optString("class");

			/** 获取页面属性配置信息 */
			JSONArray attributesInfo = data
					.optJSONArray("attribute");
			/** 根据JSON格式属性信息数组值，初始化属性对象列表值 */
			IDatatypeFactory factory = (IDatatypeFactory) ServiceProxyFactory
					.getProxy("proxy_resource_locator").getService(
							"temp_service_rl_datatype_factory");
			// This instance is only a template: its class tells the helper which concrete
			// attribute type to build for each array element.
			IAttributeConfig tmpType = factory.createAttributeConfig();
			JSONDatatypeHelper helper = new JSONDatatypeHelper();
			List<IAttributeConfig> attrList = helper.createArray(tmpType
					.getClass(), attributesInfo);

			/** 构造属性项集合 */
			if (attrList != null && attrList.size() > 0) {
				// Attributes sharing a name or mapping key overwrite each other in the maps, while
				// the list keeps every one in array order; the Intent is built from the list.
				for (IAttributeConfig attr : attrList) {
					/** 根据属性名添加属性对象 */
					attributeMap.put(attr.getName(), attr);
					/** 根据属性值添加<属性值,属性名>映射 */
					attributeReverseMap.put(attr.getMapping_key(), attr
							.getName());
					/** 添加属性对象 */
					attributeList.add(attr);
				}
			}

			/** 获取Intent标志项信息 */
			JSONArray flags = data.optJSONArray("flag");

			if (flags != null) {
				/** 构造Intent标志项集合 */
				int count = flags.length();

				for (int i = 0; i < count; ++i) {
					// optString(i) yields an empty string for null or missing entries, and those
					// are skipped, so only non-empty flags reach the Intent.
					String flag = flags.optString(i);

					if (!(TextUtils.isEmpty(flag))) {
						flagList.add(flag);
					}
				}
			}

			// Any non-null object counts as success, even if class or attributes are missing.
			ret = true;
		}

		return ret;
	}
}
