/*
 * Describes one page attribute bound from a JSON object: its name, an optional mapping key, a
 * value type, a required flag and a default value. bindData fills the fields and gets a fresh
 * attribute type from the datatype factory. It reports success only when that type accepts the
 * "type" string.
 */
package com.alibaba.android.resourcelocator.datatype.impl;

import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.resourcelocator.IDatatypeFactory;
import com.alibaba.android.resourcelocator.datatype.IAttributeConfig;
import com.alibaba.android.resourcelocator.datatype.IAttributeType;

import org.json.JSONObject;

/**
 *          属性配置项实现类
 * 
 */
public class AttributeConfig implements IAttributeConfig<JSONObject> {
	private String name;
	private String mapping_key;
	private IAttributeType type;
	private boolean required;
	private String defaultValue;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getMapping_key() {
		// If no mapping key was bound, the attribute name is used instead; e.g. attribute "id"
		// with no "mapping-key" is put into the Intent under "id".
		return ((this.mapping_key != null) ? mapping_key : name);
	}

	public void setMapping_key(String mapping_key) {
		this.mapping_key = mapping_key;
	}

	@Override
	public IAttributeType getType() {
		return type;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public boolean bindData(JSONObject data) {
		boolean ret = false;

		if (data != null) {
			this.name = data.optString("name");
			// A missing key binds as null, so after binding the
			// name fallback above applies.
			this.mapping_key = data
					.optString("mapping-key", null);

			this.type = ((IDatatypeFactory) ServiceProxyFactory.getProxy(
					"proxy_resource_locator").getService(
					"temp_service_rl_datatype_factory"))
					.createAttributeType();
			// If the type string is rejected, required and defaultValue keep their previous values
			// and bindData returns false.
			if (this.type.bindData(data.optString("type"))) {
				this.required = data.optBoolean("required");
				// A missing "default" binds as an empty string, which PageResourceProcessor treats
				// the same as having no default.
				this.defaultValue = data
						.optString("default");

				ret = true;
			}
		}

		return ret;
	}
}
