// Stand-in for the config SDK's model (com.taobao.orange.model): the key/value config of one namespace.
package com.taobao.orange.model;

import java.io.Serializable;
import java.util.Map;

public class ConfigDO implements Serializable {
    public String name;
    public String version;
    public String createTime;
    public Map<String, String> content;

    public boolean isValid() {
        return name != null && content != null;
    }

    @Override
    public String toString() {
        return "ConfigDO{name=" + name + ", version=" + version + ", content=" + content + "}";
    }
}
