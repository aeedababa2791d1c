// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): makes the config data types.
package com.alibaba.android.resourcelocator;

import com.alibaba.android.resourcelocator.datatype.IAppConfig;
import com.alibaba.android.resourcelocator.datatype.IAttributeConfig;
import com.alibaba.android.resourcelocator.datatype.IAttributeType;
import com.alibaba.android.resourcelocator.datatype.IPageConfig;

public interface IDatatypeFactory {
    IAppConfig createAppConfig();

    IPageConfig createPageConfig();

    IAttributeConfig createAttributeConfig();

    IAttributeType createAttributeType();
}
