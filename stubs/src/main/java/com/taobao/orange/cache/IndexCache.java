// Stand-in for the config SDK's index cache (com.taobao.orange.cache): the namespace index, in memory and in a
// file beside the config files.
package com.taobao.orange.cache;

import com.taobao.orange.GlobalOrange;
import com.taobao.orange.OConstant;
import com.taobao.orange.model.IndexDO;
import com.taobao.orange.model.NameSpaceDO;

import java.util.ArrayList;
import java.util.List;

public class IndexCache {
    private volatile IndexDO index;

    public static String getIndexFileName() {
        return OConstant.INDEX_STORE_FILE_PRE + "index";
    }

    public void loadLocalIndex() {
        Object local = ConfigCache.read(GlobalOrange.getContext(), getIndexFileName());
        if (local instanceof IndexDO) {
            index = (IndexDO) local;
        }
    }

    public IndexDO getIndex() {
        return index;
    }

    public void cacheIndex(IndexDO index) {
        this.index = index;
        ConfigCache.write(GlobalOrange.getContext(), getIndexFileName(), index);
    }

    public void clearIndexCache() {
        index = null;
        ConfigCache.file(GlobalOrange.getContext(), getIndexFileName()).delete();
    }

    public String getAppIndexVersion() {
        IndexDO i = index;
        return i == null || i.appIndexVersion == null ? "0" : i.appIndexVersion;
    }

    public String getVersionIndexVersion() {
        IndexDO i = index;
        return i == null || i.versionIndexVersion == null ? "0" : i.versionIndexVersion;
    }

    public String getCdnUrl() {
        IndexDO i = index;
        if (i == null || i.cdn == null) {
            return null;
        }
        return i.cdn.startsWith("http") ? i.cdn : "http://" + i.cdn;
    }

    public NameSpaceDO getNameSpace(String name) {
        IndexDO i = index;
        if (i != null && i.namespaces != null) {
            for (NameSpaceDO nameSpace : i.namespaces) {
                if (nameSpace.name != null && nameSpace.name.equals(name)) {
                    return nameSpace;
                }
            }
        }
        return null;
    }

    public List<NameSpaceDO> getHighLevelNameSpaces() {
        List<NameSpaceDO> result = new ArrayList<NameSpaceDO>();
        IndexDO i = index;
        if (i != null && i.namespaces != null) {
            for (NameSpaceDO nameSpace : i.namespaces) {
                if (NameSpaceDO.LEVEL_HIGH.equals(nameSpace.loadLevel)) {
                    result.add(nameSpace);
                }
            }
        }
        return result;
    }
}
