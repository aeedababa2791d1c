/*
 * Maps service names to newly built delegates for the resource locator. The three
 * temp_service_rl_* names yield the config file provider, the config info processor and the
 * datatype factory. service_rl_page_resource_processor yields a page processor bound to the
 * application context. Any other name returns null.
 */
package com.alibaba.android.resourcelocator;

import android.text.TextUtils;

import com.alibaba.android.common.ServiceProxy;
import com.alibaba.android.common.ServiceProxyBase;
import com.alibaba.android.resourcelocator.impl.ConfigFileProvider;
import com.alibaba.android.resourcelocator.impl.ConfigInfoProcessor;
import com.alibaba.android.resourcelocator.impl.DatatypeFactory;
import com.alibaba.android.resourcelocator.impl.PageResourceProcessor;

public class ResourceProxy extends ServiceProxyBase {
	public ResourceProxy(ServiceProxy parentProxy) {
		super(parentProxy);
	}

	@Override
	protected Object createServiceDelegate(String serviceName) {
		Object delegate = null;

		if (TextUtils.equals(serviceName,
				"temp_service_rl_config_file_provider")) {
			delegate = new ConfigFileProvider();
		} else if (TextUtils.equals(serviceName,
				"temp_service_rl_config_info_processor")) {
			delegate = new ConfigInfoProcessor();
		} else if (TextUtils.equals(serviceName,
				"temp_service_rl_datatype_factory")) {
			delegate = new DatatypeFactory();
		} else if (TextUtils.equals(serviceName,
				"service_rl_page_resource_processor")) {
			// The page processor needs a Context to build Intents and to start activities, so it
			// gets the one supplied by the base proxy.
			delegate = new PageResourceProcessor(getApplicationContext());
		}

		return delegate;
	}
}
