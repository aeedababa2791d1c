// Stand-in for the config SDK's model (com.taobao.orange.model): the index of the app's namespaces.
package com.taobao.orange.model;

import java.io.Serializable;
import java.util.List;

public class IndexDO implements Serializable {
    public String appIndexVersion;
    public String versionIndexVersion;
    public String cdn;
    public String createTime;
    public List<NameSpaceDO> namespaces;

    public boolean isValid() {
        return cdn != null && namespaces != null;
    }

    @Override
    public String toString() {
        return "IndexDO{appIndexVersion=" + appIndexVersion + ", versionIndexVersion=" + versionIndexVersion
                + ", namespaces=" + namespaces + "}";
    }
}
