// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): binds each object of a JSON array to a new item of a class.
package com.alibaba.android.resourcelocator.datatype.impl;

import com.alibaba.android.resourcelocator.datatype.IDatatype;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JSONDatatypeHelper {
    @SuppressWarnings("unchecked")
    public <T> List<T> createArray(Class<?> type, JSONArray array) {
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                IDatatype<JSONObject> item = (IDatatype<JSONObject>) type.newInstance();
                if (item.bindData(array.optJSONObject(i))) {
                    list.add((T) item);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return list;
    }
}
