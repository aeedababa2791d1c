// Stand-in for the hot patch SDK (com.taobao.updatecenter.hotpatch): there is no patch server, so a
// query finds no new patch and nothing is patched.
package com.taobao.updatecenter.hotpatch;

import android.app.Application;

public class HotPatchManager {
    private static final HotPatchManager INSTANCE = new HotPatchManager();

    public static HotPatchManager getInstance() {
        return INSTANCE;
    }

    public void appendInit(Application application, String version, String ttid, Object config) {
    }

    public void startHotPatch() {
    }

    public void queryNewHotPatch(String group) {
    }
}
