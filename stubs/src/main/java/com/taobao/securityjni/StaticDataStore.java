// Stand-in for the security JNI wrapper (com.taobao.securityjni): static app keys, read through the
// security guard's static data store.
package com.taobao.securityjni;

import android.content.ContextWrapper;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class StaticDataStore {
    private final ContextWrapper context;

    public StaticDataStore(ContextWrapper context) {
        this.context = context;
    }

    public String getAppKeyByIndex(int index) {
        return SecurityGuardManager.getInstance(context).getStaticDataStoreComp().getAppKeyByIndex(index);
    }
}
