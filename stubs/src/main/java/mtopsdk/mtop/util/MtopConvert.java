// Stand-in for the mtop gateway SDK's converter of a response into a typed BaseOutDo subclass:
// the class's "data" field gets the response data (as a String, a JSONObject, or an object whose
// fields are filled by name).
package mtopsdk.mtop.util;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MtopConvert {
    public static BaseOutDo mtopResponseToOutputDO(MtopResponse response, Class<?> outClass) {
        try {
            // Only the data field is filled, one level deep; the real mtop SDK parses the whole
            // response body into the class, nested objects and lists included.
            BaseOutDo out = (BaseOutDo) outClass.newInstance();
            Field dataField = field(outClass, "data");
            if (dataField != null) {
                dataField.set(out, toType(response.getDataJsonObject(), dataField.getType()));
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toType(JSONObject json, Class<?> type) throws Exception {
        if (type == String.class || type == Object.class) {
            return json.toString();
        }
        if (type == JSONObject.class) {
            return json;
        }
        Object value = type.newInstance();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName())) continue;
                f.setAccessible(true);
                Object v = json.get(f.getName());
                if (f.getType() == String.class) v = String.valueOf(v);
                else if (f.getType() == int.class || f.getType() == Integer.class) v = json.optInt(f.getName());
                else if (f.getType() == long.class || f.getType() == Long.class) v = json.optLong(f.getName());
                else if (f.getType() == boolean.class || f.getType() == Boolean.class) v = json.optBoolean(f.getName());
                else if (!f.getType().isInstance(v)) continue;
                f.set(value, v);
            }
        }
        return value;
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
