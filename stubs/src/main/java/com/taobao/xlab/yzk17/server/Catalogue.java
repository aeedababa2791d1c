// Part of the stand-in of the app's server: its catalogue data (cities and their weather,
// materials, recipes, goods ...), one JSON array per section in
// stubs/src/main/resources/com/taobao/xlab/yzk17/server/catalogue/<section>.json.
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Catalogue {
    private static final Map<String, JSONArray> SECTIONS = new HashMap<>();

    public static synchronized JSONArray section(String name) throws Exception {
        JSONArray items = SECTIONS.get(name);
        if (items == null) {
            InputStream in = Catalogue.class.getResourceAsStream("catalogue/" + name + ".json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            items = new JSONArray(out.toString("UTF-8"));
            SECTIONS.put(name, items);
        }
        return items;
    }

    /** The section's items whose field contains the text (any item for an empty text). */
    public static JSONArray search(String name, String field, String text) throws Exception {
        JSONArray items = section(name);
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (text == null || text.isEmpty() || item.optString(field).contains(text)
                    || text.contains(item.optString(field, "\u0000"))) {
                found.put(item);
            }
        }
        return found;
    }
}
