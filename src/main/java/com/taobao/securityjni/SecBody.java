/*
 * Produces security body data for an input string: the security-body and static data store
 * components are fetched once at construction, and each call passes the input and an app key to
 * the security-body component.
 */
package com.taobao.securityjni;

import android.content.ContextWrapper;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.securitybody.ISecurityBodyComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SecBody {
    private IStaticDataStoreComponent staticDataStoreComp;
    private ISecurityBodyComponent proxy;
    
    public SecBody(ContextWrapper context) {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        if (securityGuardManager == null) {
            return;
        }
        proxy = securityGuardManager.getSecurityBodyComp();
        staticDataStoreComp = securityGuardManager.getStaticDataStoreComp();
        
    }
    
    public String getSecBodyData(String inputData) {
        String appKey = null;
        if (proxy == null || inputData == null || inputData.length() <= 0) {
            return null;
        }
        // The global app key wins; only when it is null is the key at index 0 of the static data
        // store used.
        appKey = GlobalInit.GetGlobalAppKey();
        if (appKey == null) {
            appKey = staticDataStoreComp.getAppKeyByIndex(0);
        }
        return proxy.getSecurityBodyData(inputData, appKey);
    }
}
