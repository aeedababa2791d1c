// Stand-in for the update SDK (com.alibaba.android.update4mtl.data): answer of an update check.
package com.alibaba.android.update4mtl.data;

import java.io.Serializable;

public class ResponseData implements Serializable {
    public boolean hasAvailableUpdate;
    public UpdateInfo updateInfo;
}
