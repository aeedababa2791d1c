/*
 * Keeps the signed-in user's session (sid, ecode, nick, user id, tokens, expiry times, cookies and
 * SSO domain list) in one in-memory SecureSession, backed by its JSON form in the security guard's
 * dynamic data store under USERINFO. Every getter loads that JSON when memory is null, and every
 * setter changes memory and then calls putSecureSession, which merges into the stored JSON and
 * writes it back. At construction, a background thread registers a receiver for the clear and
 * valid broadcasts, moves legacy plain SessionManager values into the secure store and deletes
 * them, then announces a valid session. On login success a fresh session is built, persisted,
 * pushed into the WebView CookieManager and broadcast; clearing nulls fields, expires cookies and
 * broadcasts so other processes of the app drop their cached copy.
 */
package com.taobao.login4android.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.log.LoginTLogAdapter;
import com.taobao.login4android.session.cookies.LoginCookie;
import com.taobao.login4android.session.cookies.LoginCookieUtils;
import com.taobao.login4android.thread.LoginThreadHelper;
import com.taobao.statistic.TBS;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Used as a process-wide singleton through getInstance. sessionMemory is the cached view of the
 * store. Only putSecureSession, clearSecureSession and injectExternalCookies are synchronized;
 * every other accessor reads and assigns sessionMemory without a lock.
 */
public class SessionManagerSecurity extends SessionManager {

    private static final String TAG = "login.SessionManagerSecurity";
    /**
     * Null means the session is not loaded yet, was dropped by a clear broadcast, or nothing is
     * stored; each accessor then reloads it through getSecureSessionFromDisk.
     */
    private SecureSession sessionMemory;
    /**
     * Sent after both login and logout. Receivers in other processes of this package drop their
     * cached session, so their next access reads the store again.
     */
    private static final String CLEAR_SESSION_ACTION = "NOTIFY_CLEAR_SESSION";
    public static final String NOTIFY_SESSION_VALID = "NOTIFY_SESSION_VALID";
    /**
     * Intent extra that carries the sender's process name, so a receiver can tell its own
     * broadcasts from those of other processes.
     */
    public static final String CURRENT_PROCESS = "PROCESS_NAME";
    /**
     * Fixed key for the session JSON in the dynamic data store; every get, put and remove here
     * uses it with the flag value 0.
     */
    public static final String USERINFO = "aliusersdk_userinfo";
    /**
     * Created lazily by the synchronized getInstance; later contexts passed there are ignored.
     */
    private static SessionManagerSecurity instance = null;
    private Context mContext;
    /**
     * Static, so it is shared by all instances. It is set from the app's debuggable flag in the
     * context constructor and gates verbose logs, including setter logs that print raw token
     * values.
     */
    private static boolean DEBUG = false;
    /**
     * Static and shared across instances. initSecurityGuardManager creates it under lock, while
     * putSecureSession and clearSecureSession create it directly when it is still null and a
     * context exists.
     */
    private static SecurityGuardManager securityGuardManager;
    private static final Object lock = new Object();
    /**
     * Assigned on the init thread, so it stays null until that thread runs.
     */
    private static BroadcastReceiver receiver;
    private static final String NEW_SESSION_TAG = "newSession";
    private boolean mNewSessionTag = false;

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void setmContext(Context context) {
        this.mContext = context;
    }

    public static String getNotifySessionValid() {
        return NOTIFY_SESSION_VALID;
    }

    /**
     * Returns the cached object as it is, without loading from the store, so it can be null before
     * the init thread finishes or after a clear broadcast.
     */
    public SecureSession getSessionMemory() {
        if (sessionMemory != null) {
            LoginTLogAdapter.v(TAG, sessionMemory.toString());
        }
        return sessionMemory;
    }

    /**
     * Leaves mContext null. Store access then fails unless setmContext is called or another
     * instance has already created the static securityGuardManager.
     */
    public SessionManagerSecurity() {
    }

    /**
     * Used by getInstance. A null context leaves the instance without a context, a debug flag, a
     * receiver or loaded data.
     */
    SessionManagerSecurity(final Context context) {
        if (context != null) {
            try {
                ApplicationInfo app_info = context.getApplicationInfo();
                // Tests the FLAG_DEBUGGABLE bit of the application flags; if reading it throws,
                // DEBUG keeps its previous value.
                DEBUG = (0 != (app_info.flags & ApplicationInfo.FLAG_DEBUGGABLE)) ? true
                        : false;
            } catch (Exception e) {

            }
            this.mContext = context;
            // Created on the caller's thread, before the background thread starts, so the manager
            // already exists when the thread reads the store.
            initSecurityGuardManager();

            // Receiver registration, the store read, migration and the valid broadcast run off the
            // caller's thread. Until they finish, any accessor called meanwhile loads
            // sessionMemory itself, so both threads may assign it.
            new Thread("login-secure-session-init") {
                @Override
                public void run() {
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context,
                                Intent intent) {
                            // This process's name, compared with the CURRENT_PROCESS extra to
                            // decide whether the broadcast came from this process.
                            String curProcessName = LoginThreadHelper.getCurProcessName(mContext);
                            try {
                                if ((intent != null) && TextUtils.equals(intent.getAction(), CLEAR_SESSION_ACTION)) {
                                    // A clear broadcast from another process drops the cached
                                    // session here so the next access reads the store. The sending
                                    // process keeps its copy because it wrote it, while the login
                                    // flag is reset in every process, the sender included.
                                    if (!TextUtils.equals(curProcessName, intent.getStringExtra(CURRENT_PROCESS))) {
                                        clearMemoryData();
                                    }
                                    LoginStatus.resetLoginFlag();
                                }

                                // The valid broadcast is reported to statistics only by the
                                // process that sent it, tagged with its process name when known.
                                if ((intent != null) && TextUtils.equals(intent.getAction(), NOTIFY_SESSION_VALID)
                                        && TextUtils.equals(curProcessName, intent.getStringExtra(CURRENT_PROCESS))) {
                                    Properties prop = new Properties();
                                    if (curProcessName != null) {
                                        prop.put(CURRENT_PROCESS, curProcessName);
                                    }
                                    TBS.Ext.commitEvent(NOTIFY_SESSION_VALID, prop);
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                    };

                    IntentFilter intent = new IntentFilter();
                    intent.addAction(CLEAR_SESSION_ACTION);
                    intent.addAction(NOTIFY_SESSION_VALID);
                    try {
                        // From API 33 a dynamically registered receiver must declare whether it is
                        // exported. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
                        // app or the system. If registration fails the exception is swallowed and
                        // this process gets no cross-process updates.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mContext.registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            mContext.registerReceiver(receiver, intent);
                        }
                    } catch (Exception e) {

                    }

                    // Loads or migrates the session before the validity check below, so that check
                    // sees the migrated data.
                    initMemoryData();

                    // checkSessionValid reads sid and expiry from the memory just loaded; only a
                    // valid session triggers the broadcast.
                    if (checkSessionValid()) {
                        Intent sendIntent = new Intent(NOTIFY_SESSION_VALID);
                        sendIntent.putExtra(CURRENT_PROCESS, LoginThreadHelper.getCurProcessName(mContext));

                        // Setting the package confines delivery to components of this app.
                        sendIntent.setPackage(mContext.getPackageName());
                        mContext.sendBroadcast(sendIntent);
                        LoginTLogAdapter.i(TAG, "sendBroadcast: " + NOTIFY_SESSION_VALID);
                    }
                }
            }.start();

            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "new SessionManagerSecurity ");
            }
        }
    }

    /**
     * Loads the stored session. If nothing is stored, it rebuilds one from the legacy
     * SessionManager values, but only when the legacy user id is non-empty, and persists it. The
     * nine legacy keys are then always removed, so legacy data without a user id is discarded and
     * migration is attempted only once.
     */
    private void initMemoryData() {
        try {
            sessionMemory = getSecureSessionFromDisk();
        } catch (Exception e) {
            LoginTLogAdapter.v(TAG, "init MemoryData Exception" + e);
        }

        // A separate base-class instance used only to read and then delete the legacy plain
        // storage. All values are read here, before any removal.
        SessionManager oldSessionData = new SessionManager();
        oldSessionData.setmContext(mContext);
        String mSid = oldSessionData.getSid(mContext);
        String mEcode = oldSessionData.getEcode(mContext);
        String mAutoLoginToken = oldSessionData.getLoginToken(mContext);
        String mNick = oldSessionData.getNick(mContext);
        long mSessionExpiredTime = oldSessionData.getSessionExpiredTime(mContext);
        String mSsoToken = oldSessionData.getSsoToken(mContext);
        String mUserId = oldSessionData.getUserId(mContext);
        String mUserName = oldSessionData.getUserName(mContext);
        boolean isComment = oldSessionData.isCommentTokenUsed(mContext);

        // For example, with an empty store and a legacy userId "123" with sid "abc", a
        // SecureSession with those fields is built and written through putSecureSession. With an
        // empty legacy userId, only an alarm is sent, and the legacy fields are still deleted
        // below.
        if (sessionMemory == null) {
            try {
                if (!TextUtils.isEmpty(mUserId)) {
                    if (isDebug()) {
                        LoginTLogAdapter.v(TAG, "initFromFile UserID is not null");
                    }
                    sessionMemory = new SecureSession();
                    sessionMemory.mUserId = mUserId;
                    sessionMemory.mAutoLoginToken = mAutoLoginToken;
                    sessionMemory.mEcode = mEcode;
                    sessionMemory.mIsCommentUsed = isComment;
                    sessionMemory.mUserName = mUserName;
                    sessionMemory.mSid = mSid;
                    sessionMemory.mNick = mNick;
                    sessionMemory.mSessionExpiredTime = mSessionExpiredTime;
                    sessionMemory.mSsoToken = mSsoToken;
                    putSecureSession(sessionMemory);
                } else {
                    if (isDebug()) {
                        LoginTLogAdapter.v(TAG, "initFromFile recoverDataFail,userId is null");
                    }
                    AppMonitor.Alarm.commitFail("SessionManagerSecurity", "recoverDataFail", "174", "userId is null");
                }
            } catch (Exception e) {
                LoginTLogAdapter.v(TAG, "initFromFile Exception" + e);
                e.printStackTrace();
            }
        } else {
            // Reached when the store already held a session; in that case the legacy values are
            // ignored but still removed below.
            LoginTLogAdapter.v(TAG, "initMemoryData memory is not null" + sessionMemory.mUserId + ",valid?"
                    + checkSessionValid());

        }

        if (isDebug()) {
            LoginTLogAdapter.v(TAG, "removeFileData finally");
        }
        // Runs even after a failed migration, because exceptions above are caught. After this the
        // legacy keys can never be read again.
        oldSessionData.removeStorage("sid", mContext);
        oldSessionData.removeStorage("username", mContext);
        oldSessionData.removeStorage("auto_login", mContext);
        oldSessionData.removeStorage("ecode", mContext);
        oldSessionData.removeStorage("nick", mContext);
        oldSessionData.removeStorage("commentTokenUsed", mContext);
        oldSessionData.removeStorage("sessionExpiredTime", mContext);
        oldSessionData.removeStorage("ssoToken", mContext);
        oldSessionData.removeStorage("userId", mContext);

        if (isDebug()) {
            LoginTLogAdapter.v(TAG,
                    "after remove Storage userid = " + oldSessionData.getUserId() + oldSessionData.getSid()
                            + ",autoLogin"
                            + oldSessionData.getLoginToken());
        }
    }

    /**
     * Drops only the cached copy; the stored JSON is untouched and the next accessor reloads it.
     */
    private void clearMemoryData() {
        sessionMemory = null;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and with it only one
     * init thread and one receiver.
     */
    public static synchronized SessionManagerSecurity getInstance(Context context) {

        if (instance == null) {
            instance = new SessionManagerSecurity(context);
        }

        return instance;
    }

    /**
     * Deletes the stored JSON entry but leaves sessionMemory as it is. Accessors keep returning
     * the cached values, and the next putSecureSession writes them back.
     */
    public void removeSecureSession() {
        initSecurityGuardManager();

        if ((securityGuardManager == null)) {
            LoginTLogAdapter.v(TAG, "removeSecure: security null or context null");
            AppMonitor.Alarm.commitFail("SessionManagerSecurity", "removeSecureSession", "206",
                    "securityGuardManager");
        } else {
            IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();
            if (dynamicDataStoreComp == null) {
                LoginTLogAdapter.v(TAG, "removeSecure:dynamicDataStoreComp is nil");
                AppMonitor.Alarm.commitFail("SessionManagerSecurity", "removeSecureSession", "211",
                        "dynamicDataStoreComp == null");
            } else {
                try {
                    dynamicDataStoreComp.removeStringDDpEx(USERINFO, 0);
                } catch (Exception e) {
                    LoginTLogAdapter.v(TAG, "removeSecureSession" + e);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Merge-and-write. If the store already holds non-empty JSON, the argument is merged into a
     * copy parsed from it through SecureSession.update, whose rules decide which fields survive,
     * and that copy is written. Otherwise the argument itself is written. The JSON is then read
     * back and compared to report success or mismatch. sessionMemory is not refreshed from the
     * merged result, and every exception is caught and only printed.
     */
    public synchronized void putSecureSession(SecureSession securitySession) {

        try {

            // Creates the manager without the lock used by initSecurityGuardManager; this method
            // is synchronized on the instance only.
            if ((securityGuardManager == null) && (mContext != null)) {
                securityGuardManager = SecurityGuardManager.getInstance(mContext.getApplicationContext());
            }

            if (securityGuardManager == null) {
                LoginTLogAdapter.v(TAG, "securityGuardManager = null , putSecureSessionFail");
                try {
                    Properties prop = new Properties();
                    prop.setProperty("errorCode", "80001");
                    if (securitySession != null && securitySession.mUserId != null) {
                        prop.setProperty("userid", "" + securitySession.mUserId);
                    } else {
                        prop.setProperty("userid", "");
                    }
                    prop.setProperty("cause", "securityGuardManager = null");
                    TBS.Ext.commitEvent("Event_PutSecureSessionFail", prop);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();

                if (dynamicDataStoreComp != null) {
                    String prevEnc = dynamicDataStoreComp.getStringDDpEx(USERINFO, 0);

                    SecureSession oldSession = null;

                    if (!TextUtils.isEmpty(prevEnc)) {
                        // The merged object is the parsed copy, not the caller's session, so what
                        // gets stored can differ from what the caller holds.
                        oldSession = JSON.parseObject(prevEnc, SecureSession.class);
                        oldSession.update(securitySession);
                    } else {
                        oldSession = securitySession;
                    }

                    String saveJson = JSON.toJSONString(oldSession);

                    dynamicDataStoreComp.putStringDDpEx(USERINFO, saveJson, 0);
                    AppMonitor.Alarm.commitSuccess("SessionManagerSecurity", "putSecureSession", "putStringDDpEx");
                    // Read-back check: the store is queried again right after the write to confirm
                    // that the same string comes back.
                    String getSaveJson = dynamicDataStoreComp.getStringDDpEx(USERINFO, 0);
                    // Both values null counts as a match; a non-null read-back after a null write,
                    // or differing strings, raises the error event.
                    if ((saveJson == null && getSaveJson == null) || (saveJson != null && saveJson.equals(getSaveJson))) {
                        try {
                            Properties prop = new Properties();
                            prop.setProperty("errorCode", "80000");
                            if (securitySession != null && securitySession.mUserId != null) {
                                prop.setProperty("userid", "" + securitySession.mUserId);
                            } else {
                                prop.setProperty("userid", "");
                            }
                            prop.setProperty("cause", "saveJson = getJson");
                            TBS.Ext.commitEvent("Event_PutSecureSessionSucc", prop);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Properties prop = new Properties();
                            prop.setProperty("errorCode", "80001");
                            if (securitySession != null && securitySession.mUserId != null) {
                                prop.setProperty("userid", "" + securitySession.mUserId);
                            } else {
                                prop.setProperty("userid", "");
                            }
                            prop.setProperty("cause", "saveJson != getJson");
                            TBS.Ext.commitEvent("Event_PutSecureSessionError", prop);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    AppMonitor.Alarm.commitFail("SessionManagerSecurity", "putSecureSession", "security null",
                            "dynamicDataStoreComp null");
                    try {
                        Properties prop = new Properties();
                        prop.setProperty("errorCode", "80001");
                        if (securitySession != null && securitySession.mUserId != null) {
                            prop.setProperty("userid", "" + securitySession.mUserId);
                        } else {
                            prop.setProperty("userid", "");
                        }
                        prop.setProperty("cause", "dynamicDataStoreComp = null");
                        TBS.Ext.commitEvent("Event_PutSecureSessionFail", prop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replace rather than merge. It deletes the stored entry through removeSecureSession and then
     * writes the argument's JSON as it is, so nothing from the previous stored session is kept.
     * Unlike putSecureSession, there is no read-back check and no outer catch, so exceptions from
     * the store reach the caller.
     */
    public synchronized void clearSecureSession(SecureSession securitySession) {
        if ((securityGuardManager == null) && (mContext != null)) {
            securityGuardManager = SecurityGuardManager.getInstance(mContext.getApplicationContext());
        }

        if (securityGuardManager == null) {
            LoginTLogAdapter.v(TAG, "securityGuardManager = null , putSecureSessionFail");
            try {
                Properties prop = new Properties();
                prop.setProperty("errorCode", "80002");
                if (securitySession != null && securitySession.mUserId != null) {
                    prop.setProperty("userid", "" + securitySession.mUserId);
                } else {
                    prop.setProperty("userid", "");
                }
                prop.setProperty("cause", "securityGuardManager = null");
                TBS.Ext.commitEvent("Event_clearSecureSessionFail", prop);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            IDynamicDataStoreComponent dynamicDataStoreComp = securityGuardManager.getDynamicDataStoreComp();

            if (dynamicDataStoreComp != null) {
                removeSecureSession();
                String saveJson = JSON.toJSONString(securitySession);
                dynamicDataStoreComp.putStringDDpEx(USERINFO, saveJson, 0);
                AppMonitor.Alarm.commitSuccess("SessionManagerSecurity", "clearSecureSession", "putStringDDpEx");
            } else {
                AppMonitor.Alarm.commitFail("SessionManagerSecurity", "putSecureSession", "security null",
                        "dynamicDataStoreComp null");
                try {
                    Properties prop = new Properties();
                    prop.setProperty("errorCode", "80002");
                    if (securitySession != null && securitySession.mUserId != null) {
                        prop.setProperty("userid", "" + securitySession.mUserId);
                    } else {
                        prop.setProperty("userid", "");
                    }
                    prop.setProperty("cause", "dynamicDataStoreComp = null");
                    TBS.Ext.commitEvent("Event_clearSecureSessionFail", prop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the stored session parsed from JSON, or null when there is no manager, the stored
     * string is empty, or anything throws. Exceptions are reported and never rethrown. A null
     * context is only reported and the method goes on, because the static manager may already
     * exist from another instance.
     */
    public SecureSession getSecureSessionFromDisk() {
        SecureSession secureSession = null;
        try {

            if (mContext == null) {
                try {
                    Properties prop = new Properties();
                    prop.setProperty("errorCode", "80003");
                    prop.setProperty("cause", "mContext = null");
                    TBS.Ext.commitEvent("Event_getSecureSessionContextNull", prop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            initSecurityGuardManager();
            if (securityGuardManager == null) {
                LoginTLogAdapter.v(TAG, "security guard manager is null");
                try {
                    Properties prop = new Properties();
                    prop.setProperty("errorCode", "80003");
                    prop.setProperty("cause", "securityGuardManager = null, mContext null?"
                            + new Boolean(mContext == null).toString());
                    TBS.Ext.commitEvent("Event_getSecureSessionFailNull", prop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The success event is sent as soon as a manager exists, before the read, so it
                // does not show that data was found.
                try {
                    Properties prop = new Properties();
                    prop.setProperty("errorCode", "80000");
                    TBS.Ext.commitEvent("Event_getSecureSessionSucc", prop);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike putSecureSession, the component is not null-checked here; a null
                // component raises an exception that ends in the catch below, and null is
                // returned.
                String prevEnc = securityGuardManager.getDynamicDataStoreComp().getStringDDpEx(USERINFO, 0);

                if (!TextUtils.isEmpty(prevEnc)) {
                    SecureSession session = JSON.parseObject(prevEnc, SecureSession.class);
                    if (isDebug()) {
                        LoginTLogAdapter.v(TAG, "sessionJson " + prevEnc);
                    }
                    AppMonitor.Alarm.commitSuccess("SessionManagerSecurity", "getStringDDpEx nick=" + session.mNick);
                    secureSession = session;
                } else {
                    if (isDebug()) {
                        LoginTLogAdapter.v(TAG, "getSecureSession json = null 322");
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppMonitor.Alarm.commitFail("SessionManagerSecurity", "getSecureSessionFromDisk", "exception ",
                    "exception " + e);

            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "Exception:" + e);
            }
            try {
                Properties prop = new Properties();
                prop.setProperty("errorCode", "80003");
                prop.setProperty("cause", "Exception e" + e);
                TBS.Ext.commitEvent("Event_getSecureSessionFailException", prop);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return secureSession;

    }

    /**
     * Double-checked creation. The unlocked check skips the lock once the manager exists, and the
     * locked check stops two threads from both creating it. It does nothing while mContext is
     * null.
     */
    private void initSecurityGuardManager() {
        if ((securityGuardManager == null) && (mContext != null)) {
            synchronized (lock) {
                if (securityGuardManager == null) {
                    securityGuardManager = SecurityGuardManager.getInstance(mContext.getApplicationContext());
                }
            }
        }
    }

    /**
     * Valid means a non-empty sid and a current time in epoch seconds strictly before the stored
     * expiry. With an expiry of 1000, the session is valid at second 999 and invalid at 1000. A
     * missing session gives an expiry of 0 and is always invalid.
     */
    @Override
    public boolean checkSessionValid() {
        boolean valid = !TextUtils.isEmpty(getSid())
                && (System.currentTimeMillis() / 1000L < getSessionExpiredTime());

        if (isDebug()) {
            LoginTLogAdapter.v(TAG, "checkSessionValid=" + valid);

        }
        AppMonitor.Alarm.commitSuccess("SessionManagerSecurity", "checkSessionValid", "session valid?" + valid);

        return valid;
    }

    @Override
    public boolean checkHavanaExpired() {
        // True only once the current epoch second is strictly past the stored expiry, so at the
        // expiry second itself the token still counts as unexpired. With no session the expiry is
        // 0, which reads as expired.
        return (System.currentTimeMillis() / 1000L > getHavanaSsoTokenExpiredTime());
    }

    /**
     * This is the pattern for every getter below: load memory from the store when it is null, then
     * return the field or a default such as null, 0 or false.
     */
    @Override
    public String getSid() {

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if ((sessionMemory != null && sessionMemory.mSid != null)) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "sid=" + sessionMemory.mSid);
            }
            AppMonitor.Alarm.commitSuccess("SessionManagerSecurity", "getSid", "sid=not null");
            return sessionMemory.mSid;
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "sid= empty");
            }
            return null;
        }
    }

    /**
     * This is the pattern for every setter below: load memory, change one field and persist it
     * through putSecureSession. When nothing is cached and nothing is stored, the value is
     * dropped, because setters never create a session; only onLoginSuccess and migration do.
     */
    @Override
    public void setSid(String sid) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set sid = " + sid);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mSid = sid;
            putSecureSession(sessionMemory);
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "sessionMemory null");
            }
            AppMonitor.Alarm.commitFail("SessionManagerSecurity", "setSid", "258", "sessionMemory null");
        }

    }

    /**
     * mOldSid, like mOldUserId and mOldNick, is set only by onLoginSuccess and is not cleared by
     * clearSessionInfo, so it still holds the last login's value after logout.
     */
    @Override
    public String getOldSid() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mOldSid == null) {
            return null;
        }
        return sessionMemory.mOldSid;
    }

    @Override
    public String getEcode() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null && sessionMemory.mEcode != null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "ecode=" + sessionMemory.mEcode);
            }
            return sessionMemory.mEcode;
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "ecode= empty");
            }
            return null;
        }
    }

    @Override
    public void setEcode(String ecode) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set ecode=" + ecode);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mEcode = ecode;
            putSecureSession(sessionMemory);
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setEcode: sessionMemory null");
            }
        }
    }

    @Override
    public String getNick() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null && sessionMemory.mNick != null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "mnick=" + sessionMemory.mNick);
            }

            return sessionMemory.mNick;

        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "nick=empty");
            }
            return null;
        }
    }

    @Override
    public void setNick(String nick) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setNick: nick=" + nick);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mNick = nick;
            putSecureSession(sessionMemory);
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setNick: sessionMemory null");
            }
        }
    }

    @Override
    public String getOldNick() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mOldNick == null) {
            return null;
        }
        return sessionMemory.mOldNick;
    }

    @Override
    public String getUserName() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if ((sessionMemory != null && sessionMemory.mUserName != null)) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "username=" + sessionMemory.mUserName);
            }

            return sessionMemory.mUserName;
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "username=empty");
            }

            return null;
        }
    }

    @Override
    public void setUserName(String userName) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setUserName " + userName);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mUserName = userName;
            putSecureSession(sessionMemory);

        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setUserName sessionMemory null");
            }
        }
    }

    /**
     * The stored id must parse as a long. For example, "12345" is returned, while "12a" or ""
     * makes parseLong throw, which clears the session through clearSessionInfo and returns null.
     * clearSessionInfo acts only when a sid exists, so without one the bad id stays stored and
     * this path repeats on each call.
     */
    @Override
    public String getUserId() {

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if ((sessionMemory != null && sessionMemory.mUserId != null)) {
            try {
                Long.parseLong(sessionMemory.mUserId);
            } catch (Throwable e) {
                LoginTLogAdapter.v(TAG, "clear sessionInfo Throwable Userid=" + sessionMemory.mUserId);
                clearSessionInfo();
                return null;
            }

            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "userid=" + sessionMemory.mUserId);
            }

            return sessionMemory.mUserId;
        } else {
            if (sessionMemory == null) {
                if (isDebug()) {
                    LoginTLogAdapter.v(TAG, "sessionMemory == null,getUserID");
                }
            }
            return null;
        }
    }

    @Override
    public String getOldUserId() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mOldUserId == null) {
            return null;
        }
        return sessionMemory.mOldUserId;
    }

    @Override
    public void setUserId(String userId) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set userId=" + userId);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mUserId = userId;
            putSecureSession(sessionMemory);
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setUserId. sessionMemory = null");
            }
        }
    }

    /**
     * clearSessionInfo does not null the auto-login token, so it survives a logout;
     * clearAutoLoginInfo is the path that removes it.
     */
    @Override
    public String getLoginToken() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mAutoLoginToken == null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "autoLogin=empty");
            }
            return null;
        } else {
            LoginTLogAdapter.v(TAG, "autoLogin=not null");
            return sessionMemory.mAutoLoginToken;
        }

    }

    @Override
    public void setLoginToken(String loginToken) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set autoLoginToken" + loginToken);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mAutoLoginToken = loginToken;
            putSecureSession(sessionMemory);

        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setLoginToken. sessionMeory = null");
            }
        }
    }

    @Override
    public String getSsoToken() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mSsoToken == null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "sso=empty");
            }

            return null;
        } else {
            LoginTLogAdapter.v(TAG, "sso=not null");
            return sessionMemory.mSsoToken;
        }

    }

    @Override
    public void setSsoToken(String ssoToken) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set ssoToken " + ssoToken);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mSsoToken = ssoToken;
            putSecureSession(sessionMemory);
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setSsoToken.sessionMemory = null");
            }
        }
    }

    /**
     * Returns the one-time token kept in mHavanaSsoToken; its expiry is checked separately by
     * checkHavanaExpired.
     */
    @Override
    public String getOneTimeToken() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mHavanaSsoToken == null) {
            LoginTLogAdapter.v(TAG, "havanaSso=empty");
            return null;
        } else {
            LoginTLogAdapter.v(TAG, "havanaSso=not null");
            return sessionMemory.mHavanaSsoToken;
        }

    }

    @Override
    public void setOneTimeToken(String havanaSsoToken) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set onetimeToken" + havanaSsoToken);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mHavanaSsoToken = havanaSsoToken;
            putSecureSession(sessionMemory);
        } else {
            LoginTLogAdapter.v(TAG, "setOneTimeToken. sessionMemory = null");
        }
    }

    /**
     * Takes an absolute time in epoch seconds, the unit checkHavanaExpired compares against.
     */
    @Override
    public void setHavanaSsoTokenExpiredTime(long havanaSsoExpireTime) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "set havanaSsoExpireTime" + havanaSsoExpireTime);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mHavanaSsoTokenExpiredTime = havanaSsoExpireTime;
            putSecureSession(sessionMemory);
        } else {
            LoginTLogAdapter.v(TAG, "setHavanaSsoTokenExpiredTime sessionMemory = null");
        }
    }

    @Override
    public long getHavanaSsoTokenExpiredTime() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            return sessionMemory.mHavanaSsoTokenExpiredTime;
        } else {
            return 0L;
        }
    }

    @Override
    public boolean isCommentTokenUsed() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            return sessionMemory.mIsCommentUsed;
        } else {
            return false;
        }
    }

    @Override
    public void setCommentTokenUsed(boolean commentTokenUsed) {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mIsCommentUsed = commentTokenUsed;
            putSecureSession(sessionMemory);
        } else {
            LoginTLogAdapter.v(TAG, "setCommentTokenUsed . sessionMemory = null");
        }
    }

    /**
     * Returns 0 when nothing is stored, which checkSessionValid treats as expired.
     */
    @Override
    public long getSessionExpiredTime() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            return sessionMemory.mSessionExpiredTime;
        } else {
            return 0L;
        }
    }

    @Override
    public void setSessionExpiredTime(long sessionExpiredTime) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setSessionExpiredTime " + sessionExpiredTime);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mSessionExpiredTime = sessionExpiredTime;
            putSecureSession(sessionMemory);
        } else {
            LoginTLogAdapter.v(TAG, "setSessionExpiredTime. sessionMemory = null");
        }
    }

    @Override
    public long getLoginTime() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "mLoginTime=" + sessionMemory.mLoginTime);
            }
            return sessionMemory.mLoginTime;
        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "loginTime=0" );
            }
            return 0L;
        }
    }

    @Override
    public void setLoginTime(long loginTime) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setLoginTime " + loginTime);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mLoginTime = loginTime;
            putSecureSession(sessionMemory);

        } else {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "setLoginTime sessionMemory ==null");
            }
        }
    }

    @Override
    public String getHeadPicLink() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory == null || sessionMemory.mHeadPicLink == null) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "head=empty");
            }
            return null;
        } else {
            LoginTLogAdapter.v(TAG, "head=" + sessionMemory.mHeadPicLink);
            return sessionMemory.mHeadPicLink;
        }
    }

    @Override
    public void setHeadPicLink(String headPic) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setHeadPicLink head=" + headPic);
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mHeadPicLink = headPic;
            putSecureSession(sessionMemory);

        } else {
            LoginTLogAdapter.v(TAG, "setHeadPicLink sessionMemory == null");
        }
    }

    /**
     * Replaces the whole stored cookie list; null clears it, and removeAllCookie uses it that way.
     */
    public void setInjectCookie(List<LoginCookie> cookies) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setInjectCookie");
        }
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mCookie = cookies;
            putSecureSession(sessionMemory);
        } else {
            LoginTLogAdapter.v(TAG, "setInjectCookie. sessionMemory = null");
        }

    }

    /**
     * Acts only when getSid is non-empty, and that call also loads memory. It nulls the identity
     * fields and the cookie list, but keeps the auto-login and SSO tokens, the old* fields, the
     * login time and the domain list. The nulls are written through the merge in putSecureSession.
     * It then expires cookies, resets the statistics account and broadcasts so other processes
     * drop their cache. Exceptions are caught and only printed.
     */
    @Override
    public void clearSessionInfo() {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "clear sessionInfo,id=" + (sessionMemory != null ? sessionMemory.mUserId : null) + ",nick=" + getNick());
        }

        try {
            if (!TextUtils.isEmpty(getSid())) {

                if (sessionMemory != null) {
                    sessionMemory.mSid = null;
                    sessionMemory.mSessionExpiredTime = 0;
                    sessionMemory.mEcode = null;
                    sessionMemory.mNick = null;
                    sessionMemory.mUserId = null;
                    sessionMemory.mUserName = null;
                    sessionMemory.mHeadPicLink = null;
                    sessionMemory.mCookie = null;
                    putSecureSession(sessionMemory);
                }

                try {
                    // injectCookie with a null list goes down its expiry branch. If it throws,
                    // only the two fixed cookies are expired and the stored list is cleared.
                    injectCookie(null, null);
                } catch (Exception e) {
                    removeAllCookie();
                }

                TBS.updateUserAccount("", "");

                sendClearSessionBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expires two fixed cookies in the WebView store, then clears and persists the session's
     * cookie list.
     */
    private void removeAllCookie() {
        removeUTCookie();
        removeWeitaoCookie();
        setInjectCookie(null);
    }

    /**
     * Builds a cookie with an empty value, lets LoginCookieUtils.expiresCookies mark it expired,
     * and writes it for the URL that getHttpDomin builds, replacing the existing cookie of that
     * name. Failures are swallowed here but not in removeWeitaoCookie.
     */
    private void removeUTCookie() {
        LoginCookie cook = new LoginCookie();

        cook.name = "unb";
        cook.domain = ".taobao.com";
        cook.path = "/";
        cook.value = "";

        LoginCookieUtils.expiresCookies(cook);
        String domin = null;
        try {
            domin = LoginCookieUtils.getHttpDomin(cook);
            CookieManager.getInstance().setCookie(domin, cook.toString());
        } catch (Exception e) {
        }
    }

    private void removeWeitaoCookie() {
        LoginCookie cook = new LoginCookie();

        cook.name = "cookiej007";
        cook.domain = ".jaeapp.com";
        cook.path = "/";
        cook.value = "";

        LoginCookieUtils.expiresCookies(cook);
        String domin = LoginCookieUtils.getHttpDomin(cook);
        CookieManager.getInstance().setCookie(domin, cook.toString());
    }

    /**
     * Needs a non-null mContext and always returns true. Other processes clear their cached
     * session on receipt; this process's own receiver skips the clear because the process names
     * match, but it still resets the login flag.
     */
    @Override
    public boolean sendClearSessionBroadcast() {

        Intent intent = new Intent(CLEAR_SESSION_ACTION);
        intent.putExtra(CURRENT_PROCESS, LoginThreadHelper.getCurProcessName(mContext));

        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
        if (SessionManager.isDebug()) {
            LoginTLogAdapter.i(TAG, "sendBroadcast: CLEAR_SESSION_ACTION");
        }

        return true;
    }

    /**
     * Nulls the token in memory and in the store through putSecureSession, then deletes the whole
     * stored entry. Memory still holds the other fields, and the next putSecureSession writes them
     * back without the token.
     */
    @Override
    public void clearAutoLoginInfo() {
        if (SessionManager.isDebug()) {
            LoginTLogAdapter.i(TAG, "Clear AutoLoginInfo");
        }

        setLoginToken(null);
        removeSecureSession();
    }

    /**
     * Writes each non-empty cookie that parses into the WebView store under its own domain and
     * appends it to the cached cookie list. Nothing is persisted here; onLoginSuccess relies on
     * the putSecureSession at the end of injectCookie to store these cookies. Empty or unparsable
     * entries are skipped.
     */
    @Override
    public synchronized void injectExternalCookies(String[] backupCookies) {
        if (mContext == null || backupCookies == null) {
            return;
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null && sessionMemory.mCookie == null) {
            sessionMemory.mCookie = new ArrayList<LoginCookie>();
        }

        for (String cookie : backupCookies) {
            if (!TextUtils.isEmpty(cookie)) {
                LoginCookie cook = LoginCookieUtils.parseCookie(cookie);
                if (cook == null) {
                    continue;
                }
                String domin = LoginCookieUtils.getHttpDomin(cook);
                String c = cook.toString();
                if (SessionManager.isDebug()) {
                    LoginTLogAdapter.v(TAG, "add external cookie: " + c);
                }
                CookieManager.getInstance().setCookie(domin, c);

                if (sessionMemory != null && sessionMemory.mCookie != null) {
                    sessionMemory.mCookie.add(cook);
                }
            }
        }
    }

    /**
     * With a list, it writes each cookie, copies those on the fixed domain to every SSO domain,
     * saves the domain list, syncs and persists. With null, it expires every cookie held in the
     * session, including the SSO copies, clears the list, and always removes session and expired
     * cookies. Returns early without a context.
     */
    @Override
    public void injectCookie(String[] cookieList, String[] backupDomains) {
        if (mContext == null) {
            return;
        }

        if (cookieList != null) {
            CookieSyncManager csmr = CookieSyncManager.createInstance(mContext);
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "injectCookie cookies != null");
            }
            List<LoginCookie> taobaoCookies = new ArrayList<LoginCookie>();

            if (sessionMemory == null) {
                sessionMemory = getSecureSessionFromDisk();
            }

            if (sessionMemory != null && sessionMemory.mCookie == null) {
                sessionMemory.mCookie = new ArrayList<LoginCookie>();
            }

            for (String cookie : cookieList) {
                if (!TextUtils.isEmpty(cookie)) {
                    LoginCookie cook = LoginCookieUtils.parseCookie(cookie);
                    if (cook == null) {
                        continue;
                    }
                    String domin = LoginCookieUtils.getHttpDomin(cook);
                    String c = cook.toString();
                    if (isDebug()) {
                        LoginTLogAdapter.v(TAG, "add cookie: " + c);
                    }
                    CookieManager.getInstance().setCookie(domin, c);

                    // Only cookies whose domain equals this literal exactly are copied to the SSO
                    // domains.
                    if (TextUtils.equals(cook.domain, ".taobao.com")) {
                        taobaoCookies.add(cook);
                    }

                    if (sessionMemory != null && sessionMemory.mCookie != null) {
                        sessionMemory.mCookie.add(cook);
                    }
                }
            }

            // Explicit backup domains win over the stored list. Whichever is used is saved below,
            // so passed domains replace the stored ones.
            String[] sdl;
            if (backupDomains == null) {
                sdl = getSsoDomainList();
            } else {
                sdl = backupDomains;
            }

            // For example, two cookies on the fixed domain and sdl {".a.com", ".b.com"} give two
            // writes under their own domain plus four copies, six in total.
            if (sdl != null && sdl.length > 0 && !taobaoCookies.isEmpty()) {
                for (LoginCookie cookie : taobaoCookies) {
                    String o = cookie.domain;
                    for (String s : sdl) {
                        String domain = s;
                        // The domain is changed in place because getHttpDomin and toString read it
                        // from the cookie. Since the same object sits in sessionMemory.mCookie, it
                        // must be restored after the inner loop so the stored cookie keeps its
                        // original domain.
                        cookie.domain = domain;
                        String domin = LoginCookieUtils.getHttpDomin(cookie);
                        String c = cookie.toString();
                        if (isDebug()) {
                            LoginTLogAdapter.v(TAG, "add cookies to domain:" + domain + ", cookie = " + c);

                        }
                        CookieManager.getInstance().setCookie(domin, c);
                    }
                    cookie.domain = o;
                }
            }

            setSsoDomainList(sdl);

            // Flushes the CookieManager writes above to persistent storage.
            csmr.sync();

            // Persists the cookies appended to the cached list, together with the domain list
            // saved just above.
            putSecureSession(sessionMemory);

        } else {
            // Logout branch: every stored cookie is overwritten with an expired copy before the
            // list is thrown away.
            CookieSyncManager csmr = CookieSyncManager.createInstance(mContext);

            if (sessionMemory == null) {
                sessionMemory = getSecureSessionFromDisk();
            }

            if (sessionMemory != null && sessionMemory.mCookie != null && !sessionMemory.mCookie.isEmpty()) {
                List<LoginCookie> taobaoCookies = new ArrayList<LoginCookie>();
                
                LoginCookie cookie;
                for (int i = 0; i < sessionMemory.mCookie.size(); i++) {
                    cookie = sessionMemory.mCookie.get(i);

                    if (!TextUtils.isEmpty(cookie.domain)) {
                        String domin = LoginCookieUtils.getHttpDomin(cookie);
                        // Marks the stored cookie object itself as expired; this is harmless
                        // because the list is discarded right after.
                        LoginCookieUtils.expiresCookies(cookie);
                        CookieManager.getInstance().setCookie(domin, cookie.toString());

                        if (TextUtils.equals(cookie.domain, ".taobao.com")) {
                            taobaoCookies.add(cookie);
                        }
                    }
                }

                String[] sdl;
                if (backupDomains == null) {
                    sdl = getSsoDomainList();
                } else {
                    sdl = backupDomains;
                }

                // Repeats the SSO-domain copying of the login branch, now expiring each copy, so
                // cookies that were fanned out at login are removed from every domain too. Each
                // domain is restored after the inner loop.
                if (sdl != null && sdl.length > 0 && !taobaoCookies.isEmpty()) {
                    for (LoginCookie c : taobaoCookies) {
                        String o = c.domain;
                        for (String s : sdl) {
                            String domain = s;
                            c.domain = domain;
                            String domin = LoginCookieUtils.getHttpDomin(c);
                            LoginCookieUtils.expiresCookies(c);
                            CookieManager.getInstance().setCookie(domin, c.toString());
                        }
                        c.domain = o;
                    }
                }

                removeAllCookie();
                sessionMemory.mCookie = null;
                putSecureSession(sessionMemory);

            }
            
            // Runs whether or not cookies were stored, so session-only and already-expired WebView
            // cookies are always removed.
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeExpiredCookie();
            csmr.sync();
        }
    }

    /**
     * Returns the live cached list, not a copy, so a caller who changes it changes sessionMemory,
     * though the change is not stored until the next putSecureSession.
     */
    @Override
    public List<LoginCookie> getCookies() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null && sessionMemory.mCookie != null) {
            return sessionMemory.mCookie;
        } else {
            return null;
        }
    }

    /**
     * Stores the array reference as given; null clears the list, and injectCookie then finds no
     * SSO domains to copy to.
     */
    @Override
    public void setSsoDomainList(String[] domainList) {
        if (DEBUG) {
            LoginTLogAdapter.v(TAG, "setSsoDomainList" + JSON.toJSONString(domainList));
        }

        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mSsoDomainList = domainList;
            putSecureSession(sessionMemory);

        } else {
            LoginTLogAdapter.v(TAG, "setSsoDomainList sessionMemory = null");
        }
    }

    @Override
    public String[] getSsoDomainList() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            return sessionMemory.mSsoDomainList;
        } else {
            return null;
        }
    }

    /**
     * Removes only session cookies (those without an expiry) and already-expired cookies;
     * persistent login cookies stay in place.
     */
    @Override
    public void clearSessionOnlyCookie() {
        if (SessionManager.isDebug()) {
            LoginTLogAdapter.i(TAG, "start clearSessionOnlyCookie");
        }
        CookieSyncManager csmr = CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeExpiredCookie();
        csmr.sync();

    }

    /**
     * The trace lives in a separate SharedPreferences file opened in MODE_MULTI_PROCESS, not in
     * the secure store; without a context it is "".
     */
    @Override
    public String getEventTrace() {

        String api_refer = "";
        if (mContext != null) {
            api_refer = mContext.getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getString("eventTrace",
                "");
        }

        return api_refer;
    }

    /**
     * Appends to the stored trace and keeps only its tail. For example, 500 old plus 20 new
     * characters gives 520, and substring(8, 520) keeps the last 512; exactly 512 gives
     * substring(0, 512), which is unchanged. Empty input or a missing context does nothing.
     */
    @Override
    public void appendEventTrace(String apiRefer) {
        if (!TextUtils.isEmpty(apiRefer)) {
            if (isDebug()) {
                LoginTLogAdapter.v(TAG, "logEventTrace : " + apiRefer);
            }

            if (mContext != null) {

                String oldapiRefer = mContext.getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getString(
                    "eventTrace", "");

                // 只保留最后 512 个字符
                String result = oldapiRefer + apiRefer;
                int length = result.length();
                if (length >= 512) {
                    if (SessionManager.isDebug()) {
                        LoginTLogAdapter.v(TAG, "eventTrace length > 512, subString to 512");
                    }
                    result = result.substring(length - 512, length);
                }

                SharedPreferences.Editor e = mContext.getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
                e.putString("eventTrace", "" + result);
                // commit writes synchronously on the calling thread, unlike the apply used in
                // removeEventTrace.
                e.commit();
            }
        }
    }

    /**
     * apply writes asynchronously on API 9 and later; commit is used below that level.
     */
    @Override
    public void removeEventTrace() {
        if (mContext != null) {
            SharedPreferences storage = mContext.getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS);
            if (null == storage) {
                return;
            }
            SharedPreferences.Editor editor = storage.edit();
            editor.remove("eventTrace");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    /**
     * Overload without a one-time token. It passes "" and a validity of 0, so the one-time token
     * expiry falls back to the 15-minute default.
     */
    @Override
    public void onLoginSuccess(String sid, String ecode, String loginId, String userId, String headPicLink,
            String autoLoginToken, String ssoToken, String[] backupCookies, String[] cookieList, String[] domainList,
            long expireTime, long loginTime) {
        onLoginSuccess(sid, ecode, loginId, userId, headPicLink, autoLoginToken, ssoToken, "", 0, backupCookies,
                cookieList, domainList, expireTime, loginTime);
    }

    /**
     * Replaces memory with a new SecureSession instead of loading the stored one, so the comment
     * flag, inject count, cookie list and domain list start at their defaults in memory.
     * putSecureSession then merges this object into any stored JSON. It then injects backup and
     * regular cookies and broadcasts so other processes reload.
     */
    @Override
    public void onLoginSuccess(String sid, String ecode, String loginId, String userId, String headPicLink,
            String autoLoginToken, String ssoToken, String oneTimeToken, long otSessionValidTime,
            String[] backupCookies, String[] cookieList, String[] domainList, long expireTime, long loginTime) {

        if (DEBUG) {
            StringBuffer sb = new StringBuffer();
            sb.append("onLoginSuccess, saveSession. sid=").append(sid).append(", nick=").append(loginId)
                    .append(", userId=")
                    .append(userId).append(", autologintoken:").append(!TextUtils.isEmpty(autoLoginToken))
                    .append(", ssotoken:")
                    .append(!TextUtils.isEmpty(ssoToken)).append(", expiresTime=").append(expireTime);
            LoginTLogAdapter.v(TAG, sb.toString());
        }
        sessionMemory = new SecureSession();

        // save it to memory
        if (sessionMemory != null) {
            if (!TextUtils.isEmpty(headPicLink) || !TextUtils.equals(getOldNick(), loginId)) {
                // 头像非空，或之前存的不是这个用户，才更新头像
                sessionMemory.mHeadPicLink = headPicLink;
            }

            sessionMemory.mSid = sid;
            sessionMemory.mSessionExpiredTime = expireTime;
            sessionMemory.mEcode = ecode;
            sessionMemory.mNick = loginId;
            sessionMemory.mUserName = loginId;
            sessionMemory.mUserId = userId;
            sessionMemory.mLoginTime = loginTime;

            sessionMemory.mOldSid = sid;
            sessionMemory.mOldUserId = userId;
            sessionMemory.mOldNick = loginId;

            // An empty token leaves mAutoLoginToken null in the new session; the event trace
            // records which case happened.
            if (!TextUtils.isEmpty(autoLoginToken)) {
                sessionMemory.mAutoLoginToken = autoLoginToken;
                appendEventTrace(", secure save auto=not null");
            } else {
                appendEventTrace(", secure save auto=null");
            }

            sessionMemory.mSsoToken = ssoToken;

            sessionMemory.mHavanaSsoToken = oneTimeToken;
            // The expiry is in epoch seconds. At now = 1000, a validity of 0 gives 1000 + 900 =
            // 1900, and a validity of 3600 gives 4600.
            long currentTime = System.currentTimeMillis() / 1000L;
            if (otSessionValidTime == 0) {
                // 没返回havana过期时间，使用默认的15分钟过期
                sessionMemory.mHavanaSsoTokenExpiredTime = currentTime + 15 * 60;
            } else {
                sessionMemory.mHavanaSsoTokenExpiredTime = currentTime + otSessionValidTime;
            }

            // The session is persisted before any cookie work, so the stored entry exists even if
            // cookie injection fails.
            putSecureSession(sessionMemory);
        }

        // Backup cookies are appended to the fresh session's list first, so the putSecureSession
        // at the end of injectCookie stores them along with the regular cookies.
        injectExternalCookies(backupCookies);

        // Every cookie failure is swallowed so that the broadcast below is always sent.
        try {
            injectCookie(cookieList, domainList);
        } catch (Throwable e) {
        }

        // After a login, the clear broadcast makes other processes drop their stale cache and read
        // the new session from the store.
        sendClearSessionBroadcast();
    }

    @Override
    public void setInjectCookieCount(int injectCookieCnt) {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            sessionMemory.mInjectCookieCount = injectCookieCnt;
            putSecureSession(sessionMemory);

        } else {
            LoginTLogAdapter.v(TAG, "set injectCookieCount . sessionMemory = null");
        }
    }

    @Override
    public int getInjectCookieCount() {
        if (sessionMemory == null) {
            sessionMemory = getSecureSessionFromDisk();
        }

        if (sessionMemory != null) {
            return sessionMemory.mInjectCookieCount;
        } else {
            return 0;
        }
    }

    /**
     * Returns the debuggable flag read in the context constructor; it stays false until such an
     * instance is built.
     */
    public static boolean isDebug() {
        return DEBUG;
    }
}
