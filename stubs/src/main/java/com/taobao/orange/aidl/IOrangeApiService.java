// Stand-in for the config SDK's service interface (com.taobao.orange.aidl). The service runs in the app's
// process, so a binder is only ever used locally (no parcel marshalling).
package com.taobao.orange.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IOrangeApiService extends IInterface {
    void init() throws RemoteException;

    void addFail(String groupName) throws RemoteException;

    void registerListener(String[] groupnames, ParcelableConfigListener listener) throws RemoteException;

    void registerListenerV1(String[] groupnames, ParcelableConfigListenerV1 listener) throws RemoteException;

    void unregisterListener(String[] groupnames) throws RemoteException;

    String getConfig(String groupName, String key, String defaultValue) throws RemoteException;

    Map<String, String> getConfigs(String groupName) throws RemoteException;

    void enterForeground() throws RemoteException;

    void enterBackground() throws RemoteException;

    abstract class Stub extends Binder implements IOrangeApiService {
        private static final String DESCRIPTOR = "com.taobao.orange.aidl.IOrangeApiService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null in this stub, unlike AIDL-generated code, which
         * wraps it in a proxy that sends each call across.
         */
        public static IOrangeApiService asInterface(IBinder binder) {
            return binder == null ? null : (IOrangeApiService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
