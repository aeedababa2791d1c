// Stand-in for the config SDK's config cache (com.taobao.orange.cache): namespace configs in memory, each also
// kept in a file under files/orange_config so a restart starts from the last loaded values.
package com.taobao.orange.cache;

import android.content.Context;

import com.taobao.orange.GlobalOrange;
import com.taobao.orange.OConstant;
import com.taobao.orange.model.ConfigDO;
import com.taobao.orange.model.IndexDO;
import com.taobao.orange.model.NameSpaceDO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache {
    private final Map<String, ConfigDO> configs = new ConcurrentHashMap<String, ConfigDO>();

    public static String getConfigPrefix() {
        return OConstant.CONFIG_STORE_FILE_PRE;
    }

    public ConfigDO getConfigDO(String name) {
        return configs.get(getConfigPrefix() + name);
    }

    public String getConfig(String groupName, String key) {
        ConfigDO config = getConfigDO(groupName);
        return config == null || config.content == null ? null : config.content.get(key);
    }

    public Map<String, String> getConfig(String groupName) {
        ConfigDO config = getConfigDO(groupName);
        return config == null || config.content == null ? null : new HashMap<String, String>(config.content);
    }

    public Map<String, ConfigDO> getConfigMap() {
        return configs;
    }

    public void cacheConfig(String key, ConfigDO config) {
        configs.put(key, config);
    }

    public void persistentConfig(String key, ConfigDO config) {
        write(GlobalOrange.getContext(), key, config);
    }

    public void loadLocalConfig(IndexDO index) {
        if (index == null || index.namespaces == null) {
            return;
        }
        for (NameSpaceDO nameSpace : index.namespaces) {
            String key = getConfigPrefix() + nameSpace.name;
            Object config = read(GlobalOrange.getContext(), key);
            if (config instanceof ConfigDO) {
                configs.put(key, (ConfigDO) config);
            }
        }
    }

    public void cleanConfig(Context context) {
        for (String key : configs.keySet()) {
            file(context, key).delete();
        }
        configs.clear();
    }

    static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), OConstant.CONFIG_STORE_NAME);
        dir.mkdirs();
        return new File(dir, name);
    }

    static void write(Context context, String name, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, name)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            file(context, name).delete();
        }
    }

    static Object read(Context context, String name) {
        File f = file(context, name);
        if (!f.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
