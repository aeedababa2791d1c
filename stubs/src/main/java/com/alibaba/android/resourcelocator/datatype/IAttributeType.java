// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): the value type of an attribute.
package com.alibaba.android.resourcelocator.datatype;

public interface IAttributeType extends IDatatype<String> {
    Object getValue(String value);
}
