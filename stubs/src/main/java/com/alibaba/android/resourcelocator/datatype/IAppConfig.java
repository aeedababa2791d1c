// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): the app's page table.
package com.alibaba.android.resourcelocator.datatype;

public interface IAppConfig<T> extends IDatatype<T> {
    IPageConfig getPage(String name);

    String getPageName(String className);

    String getPageAlias(String className);
}
