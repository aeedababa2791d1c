// Stand-in for the config SDK's model (com.taobao.orange.model): one namespace (config group) of the index.
package com.taobao.orange.model;

import java.io.Serializable;

public class NameSpaceDO implements Serializable {
    public static final String LEVEL_HIGH = "HIGH";

    public String name;
    public String type;
    public String version;
    public String resourceId;
    public String md5;
    public String loadLevel;

    @Override
    public String toString() {
        return "NameSpaceDO{name=" + name + ", version=" + version + ", resourceId=" + resourceId + "}";
    }
}
