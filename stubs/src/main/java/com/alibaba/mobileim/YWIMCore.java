// Stand-in for the IM SDK's core of one account: login state, connection listeners, contacts and
// conversations, all in process. Signed-in cores are kept by long user id, so a message sent to a
// signed-in account of this process reaches it.
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.IYWLoginStateCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.alibaba.mobileim.utility.IYWDebugToolService;
import com.alibaba.mobileim.utils.IYWCacheService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMCore extends YWAccount {
    private static final Map<String, YWIMCore> sOnline = new HashMap<String, YWIMCore>();

    private final String mUserId;
    private String mAppKey;
    private volatile YWLoginState mLoginState = YWLoginState.idle;
    private final List<IYWConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<IYWConnectionListener>();
    private final YWConversationManager mConversationManager = new YWConversationManager(this);
    private final YWContactManager mContactManager = new YWContactManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    YWIMCore(String appKey, String userId) {
        mAppKey = appKey;
        mUserId = userId;
    }

    public static synchronized YWIMCore getOnline(String longUserId) {
        return sOnline.get(longUserId);
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public String getLoginUserId() {
        return mUserId;
    }

    @Override
    public String getLongLoginUserId() {
        return AccountInfoTools.getPrefix(mAppKey) + mUserId;
    }

    @Override
    public YWLoginState getLoginState() {
        return mLoginState;
    }

    @Override
    public void login(String userId, String password, long timeout, IWxCallback callback) {
        getLoginService().login(YWLoginParam.createLoginParam(userId, password), callback);
    }

    @Override
    public void logout(IWxCallback callback) {
        getLoginService().logout(callback);
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                // Any non-empty user id signs in here, whatever the password, so a wrong password
                // never fails in this stub, unlike the real service, which checks the credentials
                // with its server.
                if (param == null || TextUtils.isEmpty(param.getUserId())) {
                    mLoginState = YWLoginState.fail;
                    post(callback, false);
                    return;
                }
                synchronized (YWIMCore.class) {
                    sOnline.put(getLongLoginUserId(), YWIMCore.this);
                }
                mLoginState = YWLoginState.success;
                YWAPI.addLoginAccount(getLongLoginUserId());
                YWAPI.setCurrentUser(getLongLoginUserId());
                IMAutoLoginInfoStoreUtil.setLoginUserId(mUserId);
                post(callback, true);
            }

            @Override
            public void logout(IWxCallback callback) {
                synchronized (YWIMCore.class) {
                    sOnline.remove(getLongLoginUserId());
                }
                mLoginState = YWLoginState.idle;
                YWAPI.removeLoginAccount(getLongLoginUserId());
                for (IYWConnectionListener l : mConnectionListeners) {
                    l.onDisconnect(0, "logout");
                }
                post(callback, true);
            }
        };
    }

    private void post(final IWxCallback callback, final boolean success) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "login param is empty");
                }
            }
        });
    }

    @Override
    public void addConnectionListener(IYWConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public IYWLoginStateCallback getLoginStateCallback() {
        return null;
    }

    public IYWConversationService getConversationService() {
        return mConversationManager;
    }

    @Override
    public YWConversationManager getConversationManager() {
        return mConversationManager;
    }

    public IYWContactService getContactService() {
        return mContactManager;
    }

    @Override
    public IYWContactService getContactManager() {
        return mContactManager;
    }

    /** The stand-in keeps no groups. */
    public IYWTribeService getTribeService() {
        return new IYWTribeService() {
            @Override
            public YWTribe getTribe(long tribeId) {
                return null;
            }

            @Override
            public void unblockTribe(YWTribe tribe, IWxCallback callback) {
                callback.onError(-1, "no such tribe");
            }
        };
    }

    public IYWCacheService getCacheService() {
        return null;
    }

    public IYWDebugToolService getDebugToolService() {
        return null;
    }
}
