// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): attribute value types int, long, boolean, double, float and string.
package com.alibaba.android.resourcelocator.datatype.impl;

import com.alibaba.android.resourcelocator.datatype.IAttributeType;

public class AttributeType implements IAttributeType {
    private String type;

    @Override
    public boolean bindData(String data) {
        type = data == null || data.length() == 0 ? "string" : data.toLowerCase();
        return true;
    }

    @Override
    public Object getValue(String value) {
        try {
            switch (type) {
                case "int": return Integer.valueOf(value);
                case "long": return Long.valueOf(value);
                case "boolean": return Boolean.valueOf(value);
                case "double": return Double.valueOf(value);
                case "float": return Float.valueOf(value);
                default: return value;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
