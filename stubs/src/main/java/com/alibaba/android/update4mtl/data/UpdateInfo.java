// Stand-in for the update SDK (com.alibaba.android.update4mtl.data): one released version.
package com.alibaba.android.update4mtl.data;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String version;
    public String pri;
    public String url;
    public String patchUrl;
    public String md5;
    public String info;
}
