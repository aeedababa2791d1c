// Stand-in for the config SDK's service interface (com.taobao.orange.aidl): a listener handed to the service.
package com.taobao.orange.aidl;

import android.os.RemoteException;

public interface ParcelableConfigListenerV1 {
    void onConfigUpdate(String namespace, boolean fromCache) throws RemoteException;
}
