/*
 * Sets up the ACCS push channel and fans its messages out to listeners. initialize builds the
 * single instance, whose constructor saves the Context statically and runs initACCS. initACCS sets
 * the environment and logging, creates and binds the client, and registers with agoo. login and
 * logout bind or unbind the user and both clear the ordinary listeners. dispatchMessage decodes
 * payloads as UTF-8 and hands them to sticky listeners first, then to ordinary ones.
 */
package com.taobao.xlab.yzk17.application.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.ILoginInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.IRegister;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 阿里消息推送
 */
public class AccsPushManager {

    /**
     * Set by the first initialize call only; later calls with a different context change nothing.
     */
    private static AccsPushManager instance;
    /**
     * initACCS reads this field, so it depends on initialize having stored a context first.
     */
    private static Context context;

    private AccsPushManager() {
    }

    private static final String TAG = AccsPushManager.class.getSimpleName();
    /**
     * add does not check for duplicates, so a listener registered twice receives each message
     * twice.
     */
    private static final Vector<IACCSListener> ACESS_LISTENERS = new Vector();

    /**
     * 这些监听器在普通监听器之前收到消息
     */
    private static final Vector<IACCSListener> STICK_ACESS_LISTENERS = new Vector();
    /**
     * Stays null if ACCS init fails; login and logout then skip all client calls.
     */
    private static ACCSClient client;

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new AccsPushManager(context);
        }
    }

    public static void initACCS() {
        //配置环境
        ACCSClient.setEnvironment(context, EnvConfig.EnvProperties().getAccsEnv());
        // The debug flag switches Tlog output for both the ACCS and network-layer loggers.
        ALog.setUseTlog(EnvConfig.EnvProperties().isDebug());
        anet.channel.util.ALog.setUseTlog(EnvConfig.EnvProperties().isDebug());

        // The app key is used as both key and tag, and the client lookup below uses that same
        // value.
        AccsClientConfig.Builder builder = new AccsClientConfig.Builder()
                .setAppKey(EnvConfig.EnvProperties().getAppKey())
                .setTag(EnvConfig.EnvProperties().getAppKey());
        try {
            ACCSClient.init(context, builder.build());
            client = ACCSClient.getAccsClient(EnvConfig.EnvProperties().getAppKey());
            //支持应用维度注册
            client.bindApp(EnvConfig.EnvProperties().getTtid(), APP_RECEIVER);
        } catch (AccsException e) {
            // A failure is only printed, and agoo registration below still runs.
            e.printStackTrace();
        }

        //agoo 注册
        try {
            // Both registration callbacks are empty, so the device token and any failure are
            // discarded.
            TaobaoRegister.register(context, EnvConfig.EnvProperties().getAppKey(), null, EnvConfig.EnvProperties().getTtid(), new IRegister() {
                @Override
                public void onSuccess(String deviceToken) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        } catch (AccsException e) {
            e.printStackTrace();
        }
    }

    private AccsPushManager(Context context) {
        AccsPushManager.context = context;
        initACCS();
    }

    /**
     * 当用户登录后，则进行accs 绑定，并设置绑定用户信息
     *
     * @param userId
     */
    public static void login(final String userId) {
        //清空绑定监听器
        clearListener();
        // A null userId skips binding, but the listener list has already been cleared.
        if (client != null && userId != null) {
            client.bindUser(userId);
            // Only the user id is supplied; every other login field reports null or false.
            client.setLoginInfo(new ILoginInfo() {
                @Override
                public String getSid() {
                    return null;
                }

                @Override
                public String getUserId() {
                    return userId;
                }

                @Override
                public String getNick() {
                    return null;
                }

                @Override
                public String getEcode() {
                    return null;
                }

                @Override
                public String getHeadPicLink() {
                    return null;
                }

                @Override
                public String getSsoToken() {
                    return null;
                }

                @Override
                public boolean getCommentUsed() {
                    return false;
                }
            });
        }
    }

    /**
     * 当用户注销后，则解除accs 用户绑定
     */
    public static void logout() {
        try {
            clearListener();
            if (client != null) {
                client.unbindUser();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * 消息到达，消息进行分发
     *
     * @param data
     * @param userID
     */
    public static void dispatchMessage(byte[] data, String userID) {
        try {
            String accsStr = new String(data, "UTF-8");
            // Only the log line is cut to 300 characters; listeners get the full text.
            String out = accsStr.length() > 300 ? accsStr.substring(0, 300) : accsStr;
            Log.i(TAG, "ACCS ---------> onData:" + out);

            // A listener that throws ends dispatch for this message; the catch below logs the
            // error and later listeners miss it.
            for (IACCSListener e : STICK_ACESS_LISTENERS) {
                e.onData(accsStr, userID);
            }

            for (IACCSListener e : ACESS_LISTENERS) {
                e.onData(accsStr, userID);
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }

    }

    public static void registerListener(IACCSListener listener) {
        ACESS_LISTENERS.add(listener);
    }

    public static void unregisterListener(IACCSListener listener) {
        ACESS_LISTENERS.remove(listener);
    }

    public static void clearListener() {
        ACESS_LISTENERS.clear();
    }

    public static void registerStickListener(IACCSListener listener) {
        STICK_ACESS_LISTENERS.add(listener);
    }

    public static void unregisterStickListener(IACCSListener listener) {
        STICK_ACESS_LISTENERS.remove(listener);
    }

    public static void clearStickListener() {
        STICK_ACESS_LISTENERS.clear();
    }

    /**
     * Maps ACCS service ids to the class names returned by getService; filled once in the static
     * block below.
     */
    private static HashMap<String, String> serviceMap = new HashMap<String, String>();

    static {
        serviceMap.put("accs", "com.taobao.xlab.yzk17.CallbackService");
        serviceMap.put("accs-console", "com.taobao.xlab.yzk17.CallbackService");

        /*
         *阿里推送服务 agooSend：数据推送
         *阿里推送服务 agooAck：数据回执
         *阿里推送服务 agooTokenReport：token上报
        */
        serviceMap.put("agooSend", "org.android.agoo.accs.AgooService");
        serviceMap.put("agooAck", "org.android.agoo.accs.AgooService");
        serviceMap.put("agooTokenReport", "org.android.agoo.accs.AgooService");
    }

    private static final IAppReceiver APP_RECEIVER = new IAppReceiver() {

        @Override
        public void onData(String userId, String dataId, byte[] data) {
            // This logs the payload using the platform default charset, not the UTF-8 used by
            // dispatchMessage.
            Log.i(TAG, "ACCS ------> [消息]onData userId:" + userId + " dataId:" + dataId + " data:" + new String(data));
        }

        @Override
        public void onBindApp(int errorCode) {
            Log.i(TAG, "ACCS ------> [初始化]onBindApp errorCode:" + errorCode);
        }

        @Override
        public void onUnbindApp(int statusCode) {
            Log.i(TAG, "ACCS ------> [注销] onUnbindApp statusCode:" + statusCode);
        }

        @Override
        public void onBindUser(String userId, int statusCode) {
            Log.i(TAG, "ACCS ------> [登录]onBindUser userId:" + userId + " statusCode:" + statusCode);
        }

        @Override
        public void onUnbindUser(int statusCode) {
            Log.i(TAG, "ACCS ------> [登出]onUnbindUser statusCode:" + statusCode);
        }

        @Override
        public void onSendData(String dataId, int statusCode) {
            // 发数据结果通知
            Log.i(TAG, "ACCS ------> [发数据]onSendData dataId:" + dataId + " statusCode:" + statusCode);
        }

        @Override
        public String getService(String serviceId) {
            String serviceName = serviceMap.get(serviceId);
            Log.i(TAG, "ACCS ------> [服务]getService serviceId : " + serviceId +
                    " ,name: " + serviceName);

            // An unknown service id yields an empty string rather than null.
            return TextUtils.isEmpty(serviceName) ? "" : serviceName;
        }

        @Override
        public Map<String, String> getAllServices() {
            // The map itself is returned, so changes made by a caller affect later getService
            // lookups.
            return serviceMap;
        }
    };

}
