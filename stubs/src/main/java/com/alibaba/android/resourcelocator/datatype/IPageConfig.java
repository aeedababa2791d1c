// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): one page of the config.
package com.alibaba.android.resourcelocator.datatype;

import java.util.List;

public interface IPageConfig<T> extends IDatatype<T> {
    String getName();

    String getAlias();

    boolean hasAlias();

    String getClassName();

    List<IAttributeConfig> getAttributeList();

    List<String> getFlagList();
}
