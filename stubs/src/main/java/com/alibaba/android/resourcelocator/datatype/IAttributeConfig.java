// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): one page attribute of the config.
package com.alibaba.android.resourcelocator.datatype;

public interface IAttributeConfig<T> extends IDatatype<T> {
    String getName();

    String getMapping_key();

    IAttributeType getType();

    boolean isRequired();

    String getDefaultValue();
}
