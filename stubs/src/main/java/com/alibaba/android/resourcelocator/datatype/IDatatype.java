// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): a config item bound from data.
package com.alibaba.android.resourcelocator.datatype;

public interface IDatatype<T> {
    boolean bindData(T data);
}
