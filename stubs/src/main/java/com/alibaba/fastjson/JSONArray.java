// Stand-in for fastjson's JSONArray: a list of JSON values, with the typed getters the code calls.
package com.alibaba.fastjson;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {

    public static JSONArray parseArray(String text) {
        return (JSONArray) JSON.parse(text);
    }

    public JSONObject getJSONObject(int index) {
        // Map or String items fail here; fastjson converts them.
        return (JSONObject) get(index);
    }

    public int getIntValue(int index) {
        return JSON.intValue(get(index));
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
