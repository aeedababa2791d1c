// Stand-in for fastjson's JSONObject: an ordered map of a JSON object, with the typed getters the code calls.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Boolean getBoolean(String key) {
        Object value = get(key);
        // The number 1 gives false here; fastjson's getBoolean gives true.
        return value == null ? null : Boolean.valueOf(value.toString());
    }

    public int getIntValue(String key) {
        return JSON.intValue(get(key));
    }

    public JSONArray getJSONArray(String key) {
        return (JSONArray) get(key);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
