// Stand-in for WindVane's JavaScript plugin registry: keeps the plugin classes by name.
package android.taobao.windvane.jsbridge;

import java.util.HashMap;
import java.util.Map;

public class WVPluginManager {
    private static final Map<String, Class<?>> PLUGINS = new HashMap<>();

    public static void registerPlugin(String name, Class<?> pluginClass) {
        PLUGINS.put(name, pluginClass);
    }

    public static void unregisterPlugin(String name) {
        PLUGINS.remove(name);
    }
}
