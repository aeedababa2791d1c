/*
 * Client-side entry point for reading remote configuration: calls go to an IOrangeApiService
 * obtained by binding OrangeApiService. If that binding yields nothing within 20 seconds and this
 * is the main process, a local OrangeApiServiceStub is used instead. init stores the application
 * context and, on a pool thread, waits for the service, passes each namespace read before the
 * service existed to addFail, then calls the service's init. Reads and lifecycle calls do not wait
 * for binding: with no service they return the default or null and queue an asynchronous bind. The
 * connection callbacks, bindService and getService share mService, mIsBinding and the latch
 * mServiceBindLock.
 */
package com.taobao.orange;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.taobao.orange.aidl.IOrangeApiService;
import com.taobao.orange.aidl.OrangeApiServiceStub;
import com.taobao.orange.aidl.OrangeConfigListenerStub;
import com.taobao.orange.aidl.OrangeConfigListenerStubV1;
import com.taobao.orange.service.OrangeApiService;
import com.taobao.orange.util.AndroidUtil;
import com.taobao.orange.util.OLog;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OrangeConfig {
    private static final String TAG = "OrangeConfig";
    private IOrangeApiService mService;
    /**
     * volatile so that the flag set inside bindService and cleared from the connection callbacks
     * is seen across threads.
     */
    private volatile boolean mIsBinding = false;

    /**
     * Released when a bind attempt connects, disconnects or fails to start; getService waits on
     * it.
     */
    private CountDownLatch mServiceBindLock = null;
    private static Context mContext;

    private static OrangeConfig mInstance = new OrangeConfig();
    /**
     * Namespaces read before the service was available, replayed by init; a concurrent set because
     * callers and the init task use it from different threads.
     */
    private Set<String> mGroupNames = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {
            mIsBinding = false;
            // Clearing the reference makes the next public call start a new bind.
            mService = null;
            if (mServiceBindLock != null) {
                mServiceBindLock.countDown();
            }
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            mIsBinding = false;
            // asInterface returns a proxy for a remote binder, or the local object when the
            // service runs in the same process.
            mService = IOrangeApiService.Stub.asInterface(service);
            if (mServiceBindLock != null) {
                mServiceBindLock.countDown();
            }
        }
    };

    public static OrangeConfig getInstance() {
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init(final Context c) {
        if (c == null) {
            OLog.e(TAG, "init context null");
            return;
        }
        // Must be set before the task runs, because bindService returns early while mContext is
        // null.
        mContext = c.getApplicationContext();

        OThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                long s = System.currentTimeMillis();
                // Can wait up to 20 seconds, which is why it runs on a pool thread and init
                // returns at once.
                getService(c);
                OLog.i(TAG, "getService", "cost", System.currentTimeMillis() - s);
                if (mService == null) {
                    OLog.e(TAG, "init get service fail");
                    return;
                }
                try {
                    // Each recorded namespace goes to addFail before the service's init is called.
                    for (String groupname : mGroupNames) {
                        OLog.i(TAG, "bind success, add fail", "namespace", groupname);
                        mService.addFail(groupname);
                    }
                    mService.init();
                } catch (Throwable t) {
                    OLog.e(TAG, "init", t);
                    t.printStackTrace();
                }

            }
        });
    }

    /**
     * 注册指定namespace
     */
    @Deprecated
    public void registerListener(final String[] groupnames, final OrangeConfigListener listener) {
        if (groupnames == null || groupnames.length == 0) {
            OLog.i(TAG, "registerListener groups null");
            return;
        }
        // Only the first namespace is logged.
        OLog.i(TAG, "registerListener", "groupnames", groupnames[0]);
        OThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If init has not stored a context, bindService returns without counting down
                    // the latch, so this wait can last the full 20 seconds.
                    getService(mContext);
                    if (mService == null) {
                        OLog.e(TAG, "registerListener mService null");
                    } else {
                       // A new wrapper is made on each call, so registering the same listener
                       // twice passes two distinct objects to the service.
                       OrangeConfigListenerStub aidllistener = new OrangeConfigListenerStub(listener);
                       mService.registerListener(groupnames, aidllistener);
                    }
                } catch (Throwable t) {
                    OLog.e(TAG, "registerListener", t);
                    t.printStackTrace();
                }
            }
        });
    }


    /**
     * 注册指定namespace
     */
    public void registerListener(final String[] groupnames, final OrangeConfigListenerV1 listener) {
        if (groupnames == null || groupnames.length == 0) {
            OLog.i(TAG, "registerListener groups null");
            return;
        }
        OLog.i(TAG, "registerListener", "groupnames", groupnames[0]);
        OThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getService(mContext);
                    if (mService == null) {
                        OLog.e(TAG, "registerListener mService null");
                    } else {
                        OrangeConfigListenerStubV1 aidllistener = new OrangeConfigListenerStubV1(listener);
                        mService.registerListenerV1(groupnames, aidllistener);
                    }
                } catch (Throwable t) {
                    OLog.e(TAG, "registerListener", t);
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 注销指定namespace
     */
    public void unregisterListener(String[] groupnames) {
        // Unlike registerListener, this does not wait for the service: with none bound, the
        // unregistration is dropped and only a bind is started.
        if (mService == null) {
            OLog.e(TAG, "unregisterListener mService null");
            asyncBindService();
        } else {
            try {
                mService.unregisterListener(groupnames);
            } catch (Throwable t) {
                OLog.e(TAG, "unregisterListener", t);
                t.printStackTrace();
            }
        }
    }

    /**
     * 拉取指定namespace的key配置
     */
    public String getConfig(String groupName, String key, String defaultValue) {
        // Empty input returns the default without contacting the service, e.g. getConfig("", "k",
        // "d") returns "d".
        if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(key)) {
            OLog.e(TAG, "getConfig input null", "groupName", groupName, "key", key);
            return defaultValue;
        }
        if (mService == null) {
            OLog.e(TAG, "getConfig mService null", "groupName", groupName, "key", key);
            // Records the namespace for replay by init; the caller gets defaultValue unchanged.
            catchUnInit(groupName);
            asyncBindService();
        } else {
            try {
                // If the remote call throws, the exception is logged and the caller's defaultValue
                // is returned.
                defaultValue = mService.getConfig(groupName, key, defaultValue);
            } catch (Throwable t) {
                OLog.e(TAG, "getConfig", t);
                t.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * 拉取指定namespace的全部配置
     */
    public Map<String, String> getConfigs(String groupName) {
        // Null, not an empty map, is returned for an empty namespace, a missing service or a
        // failed call.
        Map result = null;
        if (TextUtils.isEmpty(groupName)) {
            OLog.e(TAG, "getConfig input null");
            return result;
        }
        if (mService == null) {
            OLog.e(TAG, "getConfigs mService null", "groupName", groupName);
            catchUnInit(groupName);
            asyncBindService();
        } else {
            try {
                result = mService.getConfigs(groupName);
            } catch (Throwable t) {
                OLog.e(TAG, "getConfigs", t);
                t.printStackTrace();
            }
        }
        return result;
    }

    public void enterForeground(){
        // With no service the foreground notice is dropped and only a bind is started;
        // enterBackground behaves the same way.
        if(mService == null){
            OLog.e(TAG,"enterForeground mService null");
            asyncBindService();
        }else{
            try{
                mService.enterForeground();
            } catch (Throwable t) {
                OLog.e(TAG, "enterForeground", t);
                t.printStackTrace();
            }
        }
    }

    public void enterBackground(){
        if(mService == null){
            OLog.e(TAG,"enterBackground mService null");
            asyncBindService();
        }else{
            try{
                mService.enterBackground();
            } catch (Throwable t) {
                OLog.e(TAG, "enterBackground", t);
                t.printStackTrace();
            }
        }
    }

    /**
     * Blocking lookup called from pool threads: returns the cached service, otherwise queues a
     * bind and waits on the latch for at most 20 seconds.
     */
    private IOrangeApiService getService(Context context) {
        if (mService != null) {
            return mService;
        }
        OLog.i(TAG, "getRemoteService");
        asyncBindService();
        // Created only once; if it was already counted down by an earlier attempt, the await below
        // returns immediately.
        if (mServiceBindLock == null) {
            mServiceBindLock = new CountDownLatch(1);
        }
        try {
            // The await result and any interruption are ignored; success is judged only by whether
            // mService is set.
            mServiceBindLock.await(20, TimeUnit.SECONDS);
        } catch (Throwable e) {
            OLog.e(TAG, "getRemoteService", e);
        }
        // The fallback builds the API stub in this process with the given context, and only in the
        // main process.
        if (mService == null && AndroidUtil.isMainProcess(mContext)) {
            OLog.e(TAG, "getRemoteService null, use local api");
            try {
                mService = new OrangeApiServiceStub(context);
            } catch (Throwable t) {
                OLog.e(TAG, "getService", t);
            }
        }
        return mService;
    }

    private void asyncBindService() {
        // Queued on the single-thread executor so bind attempts run one at a time and off the
        // caller's thread.
        OThreadPoolExecutorFactory.executeInSingle(new Runnable() {
            @Override
            public void run() {
                bindService();
            }
        });
    }

    /**
     * synchronized together with mIsBinding prevents overlapping bindService calls. The flag is
     * cleared again by the connection callbacks, a failed bind or a thrown exception.
     */
    private synchronized void bindService() {
        if (mIsBinding) {
            OLog.i(TAG, "asyncBindService isBinding");
            return;
        }
        if (mContext == null) {
            OLog.i(TAG, "mContext null, not init yet");
            return;
        }
        try {
            mIsBinding = true;
            Intent intent = new Intent(mContext, OrangeApiService.class);
            intent.setAction(OrangeApiService.class.getName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A false return means no connection callback will arrive, so the flag and latch are
            // released here to keep getService from waiting the full timeout.
            if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
                mIsBinding = false;
                if (mServiceBindLock != null) {
                    mServiceBindLock.countDown();
                }
            }
        } catch (Throwable t) {
            OLog.e(TAG, "asyncBindService", t);
            t.printStackTrace();
            mIsBinding = false;
        }
    }

    private void catchUnInit(String groupName) {
        try {
            // Repeated reads of one namespace before binding store it only once.
            mGroupNames.add(groupName);
        } catch (Throwable t) {
            OLog.e(TAG, "catchUnInit", t);
        }
    }
}
