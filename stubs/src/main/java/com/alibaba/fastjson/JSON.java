// Stand-in for fastjson's JSON facade: parsing hands on to org.json, beans are mapped through
// their public fields and getters/setters.
package com.alibaba.fastjson;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JSON {

    public static Object parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            // On Android, org.json hands decimals back as Double. fastjson's default parse gives
            // BigDecimal for them instead.
            return fromOrgJson(new org.json.JSONTokener(text).nextValue());
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static JSONObject parseObject(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("not a JSON object: " + text, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Class<T> clazz) {
        return (T) toBean(parseObject(text), clazz);
    }

    public static String toJSONString(Object object) {
        Object json = toJson(object);
        if (json instanceof Map) {
            return new org.json.JSONObject((Map<?, ?>) json).toString();
        }
        if (json instanceof Collection) {
            return new org.json.JSONArray((Collection<?>) json).toString();
        }
        // Any other plain value, numbers and booleans too, is written here as a quoted string, so
        // 5 gives "5". fastjson writes numbers and booleans bare, as 5 and true.
        return json == null ? "null" : org.json.JSONObject.quote(json.toString());
    }

    static int intValue(Object value) {
        if (value == null) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    private static Object fromOrgJson(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject source = (org.json.JSONObject) value;
            JSONObject object = new JSONObject();
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                object.put(key, fromOrgJson(source.get(key)));
            }
            return object;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray source = (org.json.JSONArray) value;
            JSONArray array = new JSONArray();
            for (int i = 0; i < source.length(); i++) {
                array.add(fromOrgJson(source.get(i)));
            }
            return array;
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }

    /** Turns a bean into maps, lists and plain values. */
    private static Object toJson(Object object) {
        if (object == null || object instanceof String || object instanceof Number
                || object instanceof Boolean || object instanceof Character || object instanceof Enum) {
            return object instanceof Enum || object instanceof Character ? object.toString() : object;
        }
        if (object instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return map;
        }
        if (object instanceof Collection || object.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (object instanceof Collection) {
                for (Object item : (Collection<?>) object) {
                    list.add(toJson(item));
                }
            } else {
                for (int i = 0; i < Array.getLength(object); i++) {
                    list.add(toJson(Array.get(object, i)));
                }
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    map.put(field.getName(), toJson(field.get(object)));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        for (Method method : object.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                    || Modifier.isStatic(method.getModifiers()) || name.equals("getClass")) {
                continue;
            }
            String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
            try {
                map.put(property, toJson(method.invoke(object)));
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    /** Maps a parsed value onto the given type: plain values, lists, maps and beans. */
    private static Object toBean(Object value, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null || raw == Object.class || raw.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) {
            return value == null && raw.isPrimitive() ? toBean(0, raw) : value;
        }
        if (raw == String.class) {
            return value.toString();
        }
        // Only Number values convert here; a string such as "5" fails the cast with
        // ClassCastException. fastjson parses such strings into numbers.
        if (raw == int.class || raw == Integer.class) return ((Number) value).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) value).longValue();
        if (raw == double.class || raw == Double.class) return ((Number) value).doubleValue();
        if (raw == float.class || raw == Float.class) return ((Number) value).floatValue();
        // The value is read from its text, so the number 1 gives false here. fastjson maps 1 to
        // true.
        if (raw == boolean.class || raw == Boolean.class) return Boolean.valueOf(value.toString());
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                if (constant.toString().equals(value.toString())) return constant;
            }
            return null;
        }
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        if (value instanceof List) {
            Type itemType = raw.isArray() ? raw.getComponentType() : args.length == 1 ? args[0] : Object.class;
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(toBean(item, itemType));
            }
            if (raw.isArray()) {
                Object array = Array.newInstance(raw.getComponentType(), items.size());
                for (int i = 0; i < items.size(); i++) Array.set(array, i, items.get(i));
                return array;
            }
            return items;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        if (Map.class.isAssignableFrom(raw)) {
            Map<Object, Object> result = raw.isInterface() ? new LinkedHashMap<>() : newInstance(raw);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                result.put(entry.getKey(), toBean(entry.getValue(), args.length == 2 ? args[1] : Object.class));
            }
            return result;
        }
        Object bean = newInstance(raw);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String property = entry.getKey().toString();
            String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
            try {
                boolean set = false;
                for (Method method : raw.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(bean, toBean(entry.getValue(), method.getGenericParameterTypes()[0]));
                        set = true;
                        break;
                    }
                }
                if (!set) {
                    Field field = raw.getField(property);
                    field.set(bean, toBean(entry.getValue(), field.getGenericType()));
                }
            } catch (NoSuchFieldException ignored) {
            } catch (Exception e) {
                throw new JSONException("can't set " + property + " of " + raw.getName(), e);
            }
        }
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            throw new JSONException("can't create " + clazz.getName(), e);
        }
    }
}
