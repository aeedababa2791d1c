/*
 * Wraps Android SharedPreferences for the app's key-value settings. Every store name is given the
 * "schoolad" prefix and opened in private mode on the application context from GlobalServiceProxy.
 * Each write method opens an editor, changes it, and passes it to save. Writers and readers come
 * in pairs that share one layout: single typed values, string maps, lists kept under numeric keys,
 * and JSON objects kept as one string per top-level key. The overloads without a store name use
 * the default store. The scalar getters return "" or 0 instead of throwing when a key is missing
 * or holds another type.
 */
package com.taobao.xlab.yzk17.application.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SharePreference工具类
 * =============================================================
 * 调用getSharedPreference()后apply/commit. API9以上使用apply自动异步化否则使用commit.
 * =============================================================
 */
@SuppressLint("CommitPrefEdits")
public class SPHelper {

    /**
     * Prepended to every store name, so store "user" is kept in the preferences file
     * "schooladuser".
     */
    private static final String PREFIX = "schoolad";
    /**
     * This name is prefixed again when opened, so the default store's file is
     * "schooladschoolad_default". getDefault and every overload without a store name reach that
     * same file.
     */
    private static final String DEFAULT_NAME = PREFIX + "_default";

    public static SharedPreferences getDefault() {
        return getSharedPreference(DEFAULT_NAME);
    }

    public static SharedPreferences getSharedPreference(String spName) {
        // There is no null check here, so a null spName is concatenated as "schooladnull" and
        // opens that store.
        return GlobalServiceProxy.getGlobalApplication().getSharedPreferences(PREFIX + spName, Context.MODE_PRIVATE);
    }

    private static boolean isEditorApplyAvailable() {
        return Build.VERSION.SDK_INT >= 9;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void save(SharedPreferences.Editor  editor) {
        // apply updates the in-memory values at once and writes to disk later, while commit writes
        // before returning. The boolean that commit returns is dropped, so callers never learn
        // whether the write failed.
        if (isEditorApplyAvailable()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    //////////////////////////////////////////自定义函数///////////////////////////////////////////

    //字符串数组
    public static void putMap(String spName, HashMap<String, String> map) {
        // A null store name makes the call a silent no-op. Keys already stored but absent from the
        // map are left in place.
        if (spName != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();

            for (String configKey : map.keySet()) {
                String configVal = map.get(configKey);
                editor.putString(configKey, configVal);
            }
            save(editor);
        }
    }

    public static void putArrayList(String spName, ArrayList<String> list) {
        if (spName != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            // Items are stored under the keys "0", "1", ... Old keys past the new list size are
            // removed, so a shorter list leaves no earlier entries behind.
            for (int i = 0; i < list.size(); i++) {
                editor.putString(String.valueOf(i), list.get(i));
            }
            // This checks sp, which still holds the old entries, not the pending editor. Example:
            // with five items stored and a new list of three, keys "3" and "4" are removed and the
            // loop stops at "5", the first key that is missing.
            for (int i = list.size(); sp.contains(String.valueOf(i)); i++) {
                editor.remove(String.valueOf(i));
            }
            save(editor);
        }
    }

    public static ArrayList<String> getArrayList(String spName) {
        ArrayList<String> reStrings = null;
        if (spName != null) {
            SharedPreferences sp = getSharedPreference(spName);
            // getAll() returns the entries in no defined order, so the list is rebuilt by the
            // numeric keys "0", "1", ... that putArrayList wrote.
            Map<String, ?> map = sp.getAll();
            // An empty store, or a null name, returns null rather than an empty list. A store that
            // has entries but no key "0" returns an empty list.
            if (map.size() > 0) {
                reStrings = new ArrayList<>();
                // Reading stops at the first missing index, so after a gap (keys "0", "1", "3")
                // only the items at 0 and 1 are returned.
                for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
                    try {
                        // An index whose stored value is null is skipped, so the list is not
                        // advanced for it and later items shift down by one.
                        if (map.get(String.valueOf(i)) != null) {
                            String value = (String) map.get(String.valueOf(i));
                            reStrings.add(value);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return reStrings;
    }

    public static void putJsonObject(String spName, JSONObject jsonObject) {
        if (spName != null && jsonObject != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            String configKey;

            for (Object aJsonObject : jsonObject.keySet()) {
                configKey = aJsonObject.toString();
                Object obj = jsonObject.get(configKey);
                // Only String and JSONObject values are stored. Numbers, booleans and arrays are
                // skipped, so they are missing when the store is read back.
                if (obj instanceof String) {
                    String configVal = (String) obj;
                    editor.putString(configKey, configVal);
                    continue;
                }
                if (obj instanceof JSONObject) {
                    JSONObject configVal = (JSONObject) obj;
                    // A nested object is stored as its JSON text, which getJsonObject parses back
                    // into an object.
                    editor.putString(configKey, configVal.toString());
                }
            }
            save(editor);
        }
    }

    public static JSONObject getJsonObject(String spName) {
        if (spName != null) {
            SharedPreferences sp = getSharedPreference(spName);
            Map<String, ?> map = sp.getAll();
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                try {
                    // Every stored value, whatever its type, is turned into text and parsed as a
                    // JSON object. An entry that raises JSONException is logged and left out of
                    // the result, while the other entries are still returned.
                    jsonObject.put(entry.getKey(), JSON.parseObject(entry.getValue().toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject;
        }
        return null;
    }

    //基础类型
    //不指定spName,使用default
    public static void putString(String spName, String configKey, String configVal) {
        // A null store name or key makes the call a silent no-op. The same guard appears in
        // putLong, putInt and putBoolean.
        if (spName != null && configKey != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(configKey, configVal);
            save(editor);
        }
    }

    public static void putString(String configKey, String configVal) {
        putString(DEFAULT_NAME, configKey, configVal);
    }

    public static void putLong(String configKey, long configVal) {
        putLong(DEFAULT_NAME, configKey, configVal);
    }

    public static void putLong(String spName, String configKey, long configVal) {
        if (spName != null && configKey != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(configKey, configVal);
            save(editor);
        }
    }

    public static void putInt(String spName, String configKey, int configVal) {
        if (spName != null && configKey != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(configKey, configVal);
            save(editor);
        }
    }
    public static void putInt(String configKey, int configVal) {
        putInt(DEFAULT_NAME, configKey, configVal);
    }

    public static void putBoolean(String spName, String configKey, boolean configVal) {
        if (spName != null && configKey != null) {
            SharedPreferences sp = getSharedPreference(spName);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(configKey, configVal);
            save(editor);
        }
    }

    public static void putBoolean(String configKey, boolean configVal) {
        putBoolean(DEFAULT_NAME, configKey, configVal);
    }

    public static String getString(String spName, String configKey) {
        String string;
        SharedPreferences sharedPreference = getSharedPreference(spName);
        try {
            // Returns "" both for a missing key and for a key that holds a non-String value, so
            // callers cannot tell those cases apart.
            string = sharedPreference.getString(configKey, "");
        } catch (ClassCastException e) {
            e.printStackTrace();
            string = "";
        }
        return string;
    }

    public static String getString(String configKey) {
        return getString(DEFAULT_NAME, configKey);
    }

    public static long getLong(String configKey) {
        return getLong(DEFAULT_NAME, configKey);
    }

    public static JSONObject getStringBykeys(String spName, String[] configKey) {
        JSONObject jsonObject = new JSONObject();
        SharedPreferences sp = getSharedPreference(spName);
        try {
            for (String key : configKey) {
                String value = sp.getString(key, null);
                // TextUtils.isEmpty treats null and "" the same, so missing keys and keys holding
                // empty text are both left out of the result.
                if (! TextUtils.isEmpty(value)) {
                    jsonObject.put(key, value);
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            // One non-String value anywhere throws away the keys already collected, and the whole
            // result becomes null rather than a partial object.
            jsonObject = null;
        }

        return jsonObject;
    }

    public static long getLong(String spName, String configKey) {
        long l = 0;
        SharedPreferences sharedPreference = getSharedPreference(spName);
        try {
            // A missing key and a key of another type both give 0, so a stored 0 looks the same as
            // no value. getInt behaves the same way.
            l = sharedPreference.getLong(configKey, 0);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static int getInt(String spName, String configKey) {
        int i = 0;
        SharedPreferences sharedPreference = getSharedPreference(spName);
        try {
            i =  sharedPreference.getInt(configKey, 0);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return i;
    }

    public static int getInt(String configKey) {
        return getInt(DEFAULT_NAME, configKey);
    }

    public static void clear(String spName) {
        SharedPreferences sp = getSharedPreference(spName);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key but keeps the store's file. delete goes further and removes the file
        // too.
        editor.clear();
        save(editor);
    }

    public static void remove(String configKey) {
        remove(DEFAULT_NAME, configKey);
    }

    public static void remove(String spName, String configKey) {
        SharedPreferences sp = getSharedPreference(spName);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(configKey);
        save(editor);
    }

    public static void delete(String spName) {
        SharedPreferences sp = getSharedPreference(spName);
        SharedPreferences.Editor editor = sp.edit();
        // The clear runs first so that the in-memory copy this process still holds for the name is
        // emptied as well, not only the file on disk.
        editor.clear();
        save(editor);
        // delete file
        File file =  new File(GlobalServiceProxy.getGlobalApplication().getFilesDir().getParent() + "/shared_prefs", PREFIX + spName + ".xml");
        if (file.exists()) {
            file.delete();
        }
    }

}
