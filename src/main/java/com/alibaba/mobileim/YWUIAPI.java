/*
 * Wraps one IM account's core object and builds the Intents, Fragments and Fragment classes that
 * open its chat, tribe, conversation and contact screens, each stamped with the account's
 * UserContext and account type. The constructor creates the core through YWAPI, attaches a
 * connection listener that clears caches and activities on logout, registers the inner push
 * listener and marks the object prepared, which the chat factories require. Incoming pushes flow
 * from the core's conversation manager into mPushListener. It decides, from mTopConversationId,
 * mEnableNotification and the app id, whether IMPushNotificationHandler shows a notification, then
 * tells the registered IYWUIPushListeners. Custom view and popup changes are fanned out to their
 * listener sets, and dump() writes build and device details for DumpCenter.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.extra.action.Multiaction;
import com.alibaba.mobileim.extra.action.p2pconversation;
import com.alibaba.mobileim.extra.action.p2sconversation;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.plugin.action.ActionRuleManager;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.presenter.ICustomPopupWindowChangeListener;
import com.alibaba.mobileim.kit.chat.presenter.ICustomViewChangeListener;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.mobileim.kit.contact.IYWContactsFragmentMgr;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.IYWLoginStateCallback;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.alibaba.mobileim.utility.IMBitmapCache;
import com.alibaba.mobileim.utility.IMMessageUtil;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.mobileim.utility.IYWCustomChatActivityListener;
import com.alibaba.mobileim.utility.UserContext;
import com.alibaba.mobileim.xplugin.support.SupportPluginKitFactoryMgr;
import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportKit;
import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportPluginKitFactory;
import com.alibaba.wxlib.log.DumpCenter;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;
import com.ta.utdid2.device.UTDevice;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implements IDumpListener so that DumpCenter can call dump(); the constructor adds every new
 * instance to DumpCenter.
 */
public class YWUIAPI implements DumpCenter.IDumpListener {

    private static final String TAG = "YWUIAPI";

    protected static String slaunchClassName;

    /**
     * Notification background resource. 0 means unset, and in that case getResId() substitutes the
     * default drawable and caches it here.
     */
    private int mResId;

    private String mAppName;

    private UserContext mUserContext;

    private Intent mNotificationIntent = null;//消息推送点击拉起的Activity

    /**
     * Listeners that mPushListener tells about incoming messages. The HashSet keeps one entry per
     * listener, and registerPushListener refuses null.
     */
    private Set<IYWUIPushListener> mPushListeners = new HashSet<IYWUIPushListener>();

    @Deprecated
    private Set<IYWConversationItemClickListener> mConversationClickListeners = new HashSet<IYWConversationItemClickListener>();
    /**
     * Listeners notified by showCustomView and hideCustomView. The view itself is kept in
     * mCustomView so that getCustomView can read it back later.
     */
    private Set<ICustomViewChangeListener> mListeners = new HashSet<ICustomViewChangeListener>();
    /**
     * Popup listeners only receive show and dismiss calls. Unlike custom views, no popup content
     * is stored here.
     */
    private Set<ICustomPopupWindowChangeListener> mCustomPopupWindowListeners = new HashSet<ICustomPopupWindowChangeListener>();

    /**
     * When set, this supplies the Intent used by the two custom chat activity methods at the end
     * of the class. When it is null, those methods return null.
     */
    private IYWCustomChatActivityListener mCustomChatActivityListener;

    private View mCustomView = null;

    /**
     * The IM core created in the constructor. getAccount and getIMCore both return it, and every
     * push, unread count and profile query goes through it.
     */
    private YWIMCore mAccount;

    private String mTopConversationId; //当前的帐号最顶层的会话

    /**
     * Set as the last step of the constructor. The chat Intent and Fragment factories throw
     * IllegalStateException while it is false.
     */
    private boolean mPrepared;

    /**
     * Master switch read by both push handlers. false stops every notification and, for tribe
     * messages, also the IYWUIPushListener callbacks, because they sit inside the same condition.
     */
    private boolean mEnableNotification = true;

    /**
     * Bound to the main Looper, so posted work runs on the UI thread whichever thread constructs
     * this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    static {
        // Writes the kit's build identifiers to the error log once, when the class loads; dump()
        // prints the same pair.
        Log.e("SdkInfo", "openIMKit gitCommit:d6cb7439fc063c1d00f35af7b8460060220af41c");
        Log.e("SdkInfo", "openIMKit gitBranch:Branch_4.4.3.1_tb");
    }

    protected YWUIAPI(String userId, String appKey) {
        WxLog.d("myg","create YWUIAPI!");
        // The UserContext built here is the one that every Intent and Fragment below carries under
        // the user_context key.
        mUserContext = new UserContext(userId, appKey);
        DumpCenter.addListener(this); // 注册dump监听器
        // Account type is open when an appKey is given and wx when it is empty or null. The
        // factories later write mType.getValue() into extras keyed by the class's simple name.
        mType = YWAccountType.open;
        if (TextUtils.isEmpty(appKey)) {
            mType = YWAccountType.wx;
        }
        // The core must exist before the connection and push listeners below are attached to it.
        mAccount = YWAPI.createIMCore(userId, appKey);
        mAccount.addConnectionListener(new IYWConnectionListener() {
            @Override
            public void onReConnecting() {

            }

            @Override
            public void onReConnected() {

            }

            @Override
            public void onDisconnect(int code, String s) {
                // Codes 0 and -2 are not logged; every other code writes the reason and the code
                // to the login log.
                if (code != 0 && code != -2) {
                    LogHelper.i("im@login", "[Login-onDisconnect]" + s + " 错误码：" + code);
                }
                // Codes 0 and -3 are both handled as a logout, and the shared bitmap cache is
                // recycled. Only -3 also recycles this account's notification handler.
                if (code == 0 || code == -3) {
                    WxLog.i(TAG, "logout");
                    IMBitmapCache.recycleCache();
                    if (code == -3){
                        IMPushNotificationHandler.recycle(mUserContext);
                    }
                    if (YWAPI.getMultiAccountIMKitMap().size() == 0) {//如果全部退出，才需要发广播清除activity，否则，任意退出一个，均会清掉所有activity
                        Intent intent = new Intent("action_clear_activity");
                        LocalBroadcastManager.getInstance(YWChannel.getApplication()).sendBroadcast(intent);
                    }

                }

            }

        });
        // mPushListener is a field initializer, so it is already assigned when the constructor
        // body runs. Registering it here routes every push for this core into the handlers below.
        mAccount.getConversationManager().addPushListener(mPushListener);
        // The smiley cache is loaded on a pool thread, reached by first posting to the main
        // thread. The isHasPrepared check makes later instances skip the load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                    @Override
                    public void run() {
                        if (!IMSmilyCache.getInstance().isHasPrepared()) {
                            IMSmilyCache.prepare(YWChannel.getApplication());
                        }
                    }
                });
            }
        });
        // ActionRuleManager is a shared singleton, so each new instance calls bindActionParser
        // again for the same three names.
        initDefaultActionRule(mUserContext);

        mPrepared = true;
    }

    /**注册默认的actionurl点击规则*/
    private void initDefaultActionRule(UserContext mUserContext){
        ActionRuleManager.getInstance().bindActionParser("p2sconversation",new p2sconversation());
        // Only the p2p parser receives the UserContext. The parameter shadows the field of the
        // same name, and when called from the constructor it holds the same object.
        ActionRuleManager.getInstance().bindActionParser("p2pconversation",new p2pconversation(mUserContext));
        ActionRuleManager.getInstance().bindActionParser("multiaction",new Multiaction());
    }

    public UserContext getUserContext() {
        return mUserContext;
    }

    public View getCustomView() {
        return mCustomView;
    }

    /**
     * Clears the stored view without notifying listeners, unlike hideCustomView.
     */
    public void removeCustomView() {
        mCustomView = null;
    }

    public void addCustomViewListener(ICustomViewChangeListener l) {
        mListeners.add(l);
    }

    public void removeCustomViewListener(ICustomViewChangeListener l) {
        if (mListeners != null) {
            mListeners.remove(l);
        }
    }

    /**
     * Stores the view before notifying, so a listener that calls getCustomView inside
     * onCustomViewShow already sees the new view.
     */
    public void showCustomView(View customView) {
        mCustomView = customView;
        for (ICustomViewChangeListener listener : mListeners) {
            listener.onCustomViewShow(customView);
        }
    }

    public void hideCustomView() {
        // Clears the stored view first, so listeners reading getCustomView during onCustomViewHide
        // get null.
        mCustomView = null;
        for (ICustomViewChangeListener listener : mListeners) {
            listener.onCustomViewHide();
        }
    }
    public void addCustomPopupWindowListener(ICustomPopupWindowChangeListener l){
        mCustomPopupWindowListeners.add(l);
    }
    public void removeCustomPopupWindowListener(ICustomPopupWindowChangeListener l){
        if(mCustomPopupWindowListeners != null){
            mCustomPopupWindowListeners.remove(l);
        }
    }
    /**
     * Passes the content view straight to each listener. Nothing is kept, so a listener added
     * after this call does not learn of an open popup.
     */
    public void showCustomPopupWindow(View popupWindowContentView) {
        for (ICustomPopupWindowChangeListener listener : mCustomPopupWindowListeners) {
            listener.onCustomPopupWindowShow(popupWindowContentView);
        }
    }

    public void dismissCustomPopupWindow() {
        for (ICustomPopupWindowChangeListener listener : mCustomPopupWindowListeners) {
            listener.onCustomPopupWindowDismiss();
        }
    }

    /**
     * 生成跳转群聊界面的Intent
     */
    public Intent getTribeChattingActivityIntent(long tribeId) {
        // String.valueOf of a long always yields digits, so once prepared an Intent is always
        // returned. For example, 1001 becomes extraTribeId 1001 with an empty extraAppKey and the
        // Tribe conversation type.
        if(!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Intent intent = null;
        String tribeIdStr = String.valueOf(tribeId);
        if (!TextUtils.isEmpty(tribeIdStr)) {
            Map<String, String> person = new HashMap<String, String>();
            person.put("event", "chat");
            // getIntent already adds user_context, and the putExtra below writes the same field
            // again under the same key.
            intent = getIntent();
            intent.setClass(YWChannel.getApplication(), WxChattingActvity.class);
            intent.putExtra("user_context",getUserContext());
            intent.putExtra("extraTribeId", tribeId);
            intent.putExtra("extraAppKey", "");
            intent.putExtra("conversationType", YWConversationType.Tribe.getValue());
            // mType is assigned in the constructor; the null branch falls back to the open value,
            // as in every factory below.
            if (mType == null) {
                intent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                intent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
            }
        }
        return intent;

    }
    /**
     * 生成跳转聊天界面的Intent
     *
     * @param targetId 聊天对象id
     */
    public Intent getChattingActivityIntent(String targetId) {
        // Delegates with an empty target appKey, so the result is the same P2P Intent and null for
        // an empty id.
        return getChattingActivityIntent(targetId, "");
    }

    /**
     * params must not be null, because its userId is read before the prepared check. The Intent
     * carries the whole contact as eservicecontact, its changeToMainAccount flag and the SHOP
     * conversation type, and the id is passed as given, not lowercased.
     */
    public Intent getChattingActivityIntent(EServiceContact params) {
        String targetId = params.userId;
        int selectedIdx = params.groupId;
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(targetId)) {
            Map<String, String> person = new HashMap<String, String>();
            person.put("event", "chat");
            intent = getIntent();
            intent.setClass(YWChannel.getApplication(), WxChattingActvity.class);
            intent.putExtra("user_context",getUserContext());
            intent.putExtra("extraUserId", targetId);
            intent.putExtra("extraAppKey", "");
            intent.putExtra("extra_change_to_mainaccount", params.changeToMainAccount);
            intent.putExtra("eservicecontact", params);
            intent.putExtra("conversationType", YWConversationType.SHOP.getValue());
            if (mType == null) {
                intent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                intent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
            }
        }
        return intent;
    }

    /**
     * 生成跳转聊天界面的Intent
     */
    public Intent getChattingActivityIntent(String targetId, String targetAppkey) {
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Intent intent = null;
        // A null or empty targetId returns null instead of an Intent. The id is lowercased, so
        // "ShopA" becomes "shopa", while the appKey is passed unchanged.
        if (!TextUtils.isEmpty(targetId)) {
            Map<String, String> person = new HashMap<String, String>();
            person.put("event", "chat");
            intent = getIntent();
            intent.setClass(YWChannel.getApplication(), WxChattingActvity.class);
            intent.putExtra("user_context",getUserContext());
            intent.putExtra("extraUserId", targetId.toLowerCase());
            intent.putExtra("extraAppKey", targetAppkey);
            intent.putExtra("conversationType", YWConversationType.P2P.getValue());
            if (mType == null) {
                intent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                intent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
            }
        }
        return intent;
    }

    /**
     * 传入url生成跳转IM聊天Activity的Intent
     *
     * @param url tb协议url或者天猫协议url
     * @return 如果url为tb协议url或者天猫协议url时，返回相应的Intent，否则返回null
     */
    public Intent getChattingActivityIntentFromUrl(String url) {
        // The two handlers are tried in order, and the second is consulted only when the first
        // yields no id. A match from either opens a P2P chat with an empty appKey; an empty url or
        // no match gives null.
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            TbWwChatOverrideHandler tbHandler = new TbWwChatOverrideHandler();
            String targetId = tbHandler.handle(url);
            if (!TextUtils.isEmpty(targetId)) {
                intent = getChattingActivityIntent(targetId);
            } else {
                TmallWwChatOverrideHandler tmallHandler = new TmallWwChatOverrideHandler();
                targetId = tmallHandler.handle(url);
                if (!TextUtils.isEmpty(targetId)) {
                    intent = getChattingActivityIntent(targetId);
                }
            }
        }
        return intent;
    }

    /**
     * Seeds a new Intent with this account's UserContext; the caller adds the target class and the
     * chat extras.
     */
    private Intent getIntent() {
        Intent intent = new Intent();
        intent.putExtra("user_context", mUserContext);
        return intent;
    }

    /**
     * 生成跳转聊天界面的Fragment
     */
    public Fragment getChattingFragment(String targetId) {
        return getChattingFragment(targetId, "");
    }

    /**
     * 生成跳转聊天界面的Fragment
     */
    public Fragment getChattingFragment(String targetId, String targetAppkey) {
        // Packs the same keys as getChattingActivityIntent(String, String) into Fragment
        // arguments. An empty targetId gives null rather than a fragment.
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Fragment fragment;
        if (TextUtils.isEmpty(targetId)) {
            fragment = null;
        } else {
            fragment = new ChattingFragment();
            Bundle arg = getBundle();
            arg.putString("extraUserId", targetId.toLowerCase());
            arg.putString("extraAppKey", targetAppkey);
            arg.putInt("conversationType", YWConversationType.P2P.getValue());
            arg.putParcelable("user_context", getUserContext());
            if (mType == null) {
                arg.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                arg.putInt(YWAccountType.class.getSimpleName(), mType.getValue());
            }
            fragment.setArguments(arg);
        }
        return fragment;
    }

    /**
     * 生成我的电脑聊天界面的Fragment
     */
    public Fragment getComputerChattingFragment() {
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        // A chat with the own account: the target is the logged-in user's lowercased short id with
        // its own appkey, and extraMyComputer marks this special conversation.
        Fragment fragment = new ChattingFragment();
        Bundle arg = getBundle();
        arg.putParcelable("user_context", mUserContext);
        arg.putString("extraUserId", getUserContext().getShortUserId().toLowerCase());
        arg.putString("extraAppKey", getUserContext().getAppkey());
        arg.putBoolean("extraMyComputer", true);
        arg.putInt("conversationType", YWConversationType.P2P.getValue());
        if (mType == null) {
            arg.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
        } else {
            arg.putInt(YWAccountType.class.getSimpleName(), mType.getValue());
        }
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Does nothing; contacts screens are obtained through getYWContactsFragmentMgr.
     */
    @Deprecated
    public void getContactsFragment() {

    }

    /**
     * Needs the support plugin and throws with the plugin's hint when it is missing. A null or open
     * type picks the open contacts fragment, and any other type picks the TB one.
     */
    public IYWContactsFragmentMgr getYWContactsFragmentMgr() {
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        IYWContactsFragmentMgr contactsFragmentMgr = null;
        Bundle arg = new Bundle();
        IXSupportPluginKitFactory plugin = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
        if (plugin == null) {
            throw new IllegalStateException(SupportPluginKitFactoryMgr.getInstance().getPluginNotFoundHint());
        }
        IXSupportKit supportKit = plugin.createSupportKit();
        if (mType == null || mType == YWAccountType.open) {
            arg.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            contactsFragmentMgr = supportKit.getOpenContactsFragment();
        } else {
            arg.putInt(YWAccountType.class.getSimpleName(), mType.getValue());
            contactsFragmentMgr = supportKit.getTBContactsFragment();
        }
        arg.putParcelable("user_context", mUserContext);
        // The arguments go onto the fragment held by the manager, so the returned manager's
        // fragment already carries the account type and the user context.
        contactsFragmentMgr.getFragment().setArguments(arg);
        return contactsFragmentMgr;
    }

    /**
     * Unlike the Intent variant, this marks the conversation as P2P and lowercases the target id.
     * The contact is stored as a Serializable under eservicecontact, and params must not be null.
     */
    public Fragment getChattingFragment(EServiceContact params) {
        String targetId = params.userId;
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Fragment fragment;
        if (TextUtils.isEmpty(targetId)) {
            fragment = null;
        } else {
            Map<String, String> person = new HashMap<String, String>();
            person.put("event", "chat");
            fragment = new ChattingFragment();
            Bundle arg = getBundle();
            arg.putInt("conversationType", YWConversationType.P2P.getValue());
            arg.putString("extraUserId", targetId.toLowerCase());
            arg.putString("extraAppKey", "");
            arg.putBoolean("extra_change_to_mainaccount", params.changeToMainAccount);

            arg.putSerializable("eservicecontact", params);
            arg.putParcelable("user_context", getUserContext());
            if (mType == null) {
                arg.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                arg.putInt(YWAccountType.class.getSimpleName(), mType.getValue());
            }
            fragment.setArguments(arg);
        }
        return fragment;
    }

    /**
     * 生成跳转群聊界面的Fragment
     */
    public Fragment getTribeChattingFragment(long tribeId) {
        // Tribe counterpart of the P2P fragment: it stores the id as a long under extraTribeId
        // with an empty appKey, and like the tribe Intent it always yields a fragment once
        // prepared.
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        Fragment fragment;
        if (TextUtils.isEmpty(String.valueOf(tribeId))) {
            fragment = null;
        } else {
            Map<String, String> person = new HashMap<String, String>();
            person.put("event", "chat");
            fragment = new ChattingFragment();
            Bundle arg = getBundle();
            arg.putLong("extraTribeId", tribeId);
            arg.putString("extraAppKey", "");
            arg.putInt("conversationType", YWConversationType.Tribe.getValue());
            arg.putParcelable("user_context", getUserContext());
            if (mType == null) {
                arg.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            } else {
                arg.putInt(YWAccountType.class.getSimpleName(), mType.getValue());
            }
            fragment.setArguments(arg);
        }
        return fragment;
    }

    /**
     * Fragment-argument counterpart of getIntent: a fresh Bundle already holding user_context.
     */
    private Bundle getBundle() {
        Bundle arg = new Bundle();
        arg.putParcelable("user_context", mUserContext);
        return arg;
    }

    /**
     * 返回ChattingFragment的Class对象
     */
    public Class<? extends Fragment> getChattingFragmentClass() {
        return ChattingFragment.class;
    }

    /**
     * 生成跳转会话界面的Intent
     */
    public Intent getConversationActivityIntent() {
        // Needs both the prepared flag and the support plugin. The plugin's kit supplies the
        // target Intent, which this method then tags with the account type and the user context.
        if (!mPrepared) {
            throw new IllegalStateException("必须先调用prepare方法");
        }
        IXSupportPluginKitFactory plugin = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
        if (plugin == null) {
            throw new IllegalStateException(SupportPluginKitFactoryMgr.getInstance().getPluginNotFoundHint());
        }

        IXSupportKit supportKit = plugin.createSupportKit();
        Intent intent = supportKit.getConversationActivityIntent(YWChannel.getApplication());
        if (mType == null) {
            intent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
        } else {
            intent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
        }
        intent.putExtra("user_context", mUserContext);

        return intent;
    }

    /**
     * 生成跳转会话界面的Fragment
     */
    public Fragment getConversationFragment() {
        // Unlike the Intent variant, this does not check mPrepared. The literal key YWAccountType
        // equals YWAccountType.class.getSimpleName(), so readers of either form see the same
        // value.
        Fragment fragment;
        IXSupportPluginKitFactory plugin = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
        IXSupportKit supportKit = plugin != null ? plugin.createSupportKit() : null;
        if (supportKit == null)
            throw new IllegalStateException(SupportPluginKitFactoryMgr.getInstance().getPluginNotFoundHint());
        Bundle args = new Bundle();
        if (mType == null || mType == YWAccountType.open) {
            args.putInt("YWAccountType", YWAccountType.open.getValue());
            fragment = supportKit.getOpenConversationFragment();
        } else {
            args.putInt("YWAccountType", mType.getValue());
            fragment = supportKit.getTBConversationFragment();
        }
        args.putParcelable("user_context", mUserContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 返回ConversationFragment的Class对象
     */
    public Class<? extends Fragment> getConversationFragmentClass() {
        IXSupportPluginKitFactory plugin = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
        if (plugin == null) {
            throw new IllegalStateException(SupportPluginKitFactoryMgr.getInstance().getPluginNotFoundHint());
        }
        IXSupportKit supportKit = plugin.createSupportKit();
        // Only an open type returns the open class; wx and a null type both fall to the TB class.
        if (mType == YWAccountType.open) {
            return supportKit.getOpenConversationFragmentClass();
        } else {
            return supportKit.getTBConversationFragmentClass();
        }
    }

    /**
     * 返回ContactsFragment的Class对象
     */
    public Class<? extends Fragment> getContactsFragmentClass() {

        IXSupportPluginKitFactory plugin = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
        if (plugin == null) {
            throw new IllegalStateException(SupportPluginKitFactoryMgr.getInstance().getPluginNotFoundHint());
        }
        IXSupportKit supportKit = plugin.createSupportKit();
        // Same rule as getConversationFragmentClass: only open picks the open class, and anything
        // else, null included, picks the TB one.
        if (mType == YWAccountType.open) {
            return supportKit.getOpenContactsFragmentClass();
        } else {
            return supportKit.getTBContactsFragmentClass();
        }
    }

    /**
     * 注册资源id
     */
    @Deprecated
    public void setResId(int resId) {
        // An argument of 0 is ignored, so the previous resource, or the default from getResId,
        // stays in force.
        WxLog.i(TAG, "prepare");
        if (resId != 0) {
            mResId = resId;
        }
    }

    /**
     * Returns 0 when the core has no conversation manager; otherwise returns the manager's total
     * across all conversations.
     */
    public int getUnreadCount() {
        int unreadCount = 0;
        YWConversationManager conversationManager = mAccount.getConversationManager();
        if (conversationManager != null) {
            unreadCount = conversationManager.getAllUnreadCount();
        }
        return unreadCount;
    }

    public void registerPushListener(IYWUIPushListener l) {
        WxLog.i(TAG, "registerPushListener");
        // A null listener is ignored, and adding the same listener twice keeps a single entry.
        if (l != null) {
            mPushListeners.add(l);
        }
    }

    public void unRegisterPushListener(IYWUIPushListener l) {
        WxLog.i(TAG, "unRegisterPushListener");
        if (l != null) {
            mPushListeners.remove(l);
        }
    }

    @Deprecated
    public void registerConversationClickListener(IYWConversationItemClickListener l) {
        WxLog.i(TAG, "registerPushListener");
        if (l != null) {
            // Each listener is added once, and null is ignored.
            if (!mConversationClickListeners.contains(l)) {
                mConversationClickListeners.add(l);
            }
        }

    }

    @Deprecated
    public void unRegisterConversationClickListener(IYWConversationItemClickListener l) {
        WxLog.i(TAG, "unRegisterPushListener");
        if (l != null) {
            mConversationClickListeners.remove(l);
        }
    }

    /**
     * Receives this core's pushes, one method per conversation kind. Each method decides on a
     * notification before calling the UI listeners.
     */
    private IYWPushListener mPushListener = new IYWPushListener() {

        @Override
        public void onPushMessage(IYWContact fromContact, YWMessage message) {
            WxLog.i(TAG, "onPushMessage:" + message.getConversationId());
            //是否透传消息
            boolean isTransParentMsg = IMMessageUtil.isTransParentMessage((IMsg) message);
            //私密图片消息需要显示通知
            boolean isPrivateImageMsg = IMMessageUtil.isPrivateImageMessage((IMsg) message);
            // A message counts as quiet when isNotify is false. That check compares the message
            // with the conversation's read timestamp and the login id through IMMessageUtil.
            boolean isNoremindMsg = !isNotify(message);
            // Messages with sub type 7 are skipped entirely, with no notification and no listener
            // callback.
            if (message.getSubType() != 7) {
                // A notification is considered only when the app id is not 100, the message is not
                // transparent unless it is a private image, it is not quiet, and notifications are
                // enabled.
                if (!isTrip() && (!isTransParentMsg || isPrivateImageMsg) && !isNoremindMsg && mEnableNotification) {
                    // When the message belongs to the conversation set by setTopConversationId,
                    // the handler is told not to show a notification.
                    if (TextUtils.equals(mTopConversationId, message.getConversationId())) {
                        IMPushNotificationHandler.getInstance(mUserContext).setNeedShowNotification(false);
                    } else {
                        IMPushNotificationHandler.getInstance(mUserContext).setNeedShowNotification(true);
                    }

                    // Own messages, whose author id equals the login id, never reach
                    // showNotification, though the flag above is still set.
                    boolean ret = !TextUtils.equals(message.getAuthorUserId(), mAccount.getLoginUserId());

                    if (ret) {
                        IMPushNotificationHandler.getInstance(mUserContext).setMsgReceiverId(mAccount.getLongLoginUserId());
                        IMPushNotificationHandler.getInstance(mUserContext).showNotification(message, mAccount.getConversationService()
                                        .getConversationByConversationId(message.getConversationId()),
                                mAccount.getConversationManager().getConversationList(), YWConversationType.P2P, mType);
                    }
                }
                // Listeners are told of every message whose sub type is not 7, whether or not a
                // notification was shown.
                for (IYWUIPushListener l : mPushListeners) {
                    l.onMessageComing();
                }
            }
        }

        private boolean isNotify(YWMessage message) {
            // The read timestamp comes from the conversation service for this message's
            // conversation, and IMMessageUtil uses it to judge whether the message should alert.
            long mReadTime = mAccount.getConversationService().getConversationReadTimeStamp(message, message.getConversationId());
            return IMMessageUtil.isNotify((IMsg) message, mReadTime, mAccount.getLongLoginUserId());

        }

        @Override
        public void onPushMessage(YWTribe tribe, YWMessage message) {
            // Set for sub types 66 and 17 only when the body is a YWCustomMessageBody with
            // transparent flag 1. Any other body leaves the notification path open.
            boolean hidePushNotification = false;
            LogHelper.d("im@msgrecv", "[MsgRecv-onPushMessage]onPushMessage" + isTrip() + tribe.getTribeName());
            if (message.getSubType() == 66 ||
                    message.getSubType() == 17) {
                if (message.getMessageBody() instanceof YWCustomMessageBody) {
                    YWCustomMessageBody body = (YWCustomMessageBody) message.getMessageBody();
                    if (body.getTransparentFlag() == 1) {
                        hidePushNotification = true;
                    }
                }
            }
            if (message.getSubType() != 7) {
                boolean isNoremindMsg = !isNotify(message);
                LogHelper.d("im@msgrecv", "[MsgRecv-onPushMessage]onPushMessage" + isTrip() + tribe.getTribeName());
                // Besides the P2P conditions, at-message acknowledgements are excluded here.
                // Listeners are only called inside this branch, so a suppressed tribe message
                // reaches no IYWUIPushListener.
                if (!isTrip() && !hidePushNotification && !isNoremindMsg && mEnableNotification && !message.isAtMsgAck()) {
                    boolean can = mEnableNotification; //有可能有的消息需要通知，有的消息不需要

                    int type = message.getSubType();
                    // Member nickname update messages clear can, so they produce neither a
                    // notification nor a listener callback.
                    if (type == WXType.WXTribeMsgType.updateMemberNick.getValue()) {//特殊消息不予提示
                        can = false;
                    }

                    if (can) {
                        if (TextUtils.equals(mTopConversationId, message.getConversationId())) {
                            IMPushNotificationHandler.getInstance(mUserContext).setNeedShowNotification(false);
                        } else {
                            IMPushNotificationHandler.getInstance(mUserContext).setNeedShowNotification(true);
                        }
                        boolean ret = !TextUtils.equals(message.getAuthorUserId(), mAccount.getLoginUserId());
                        // Besides the author check, this requires that the conversation differs
                        // from mTopConversationId, so the tribe chat that is currently on top
                        // never raises a notification.
                        if (ret && can && mEnableNotification && !message.isAtMsgAck() &&
                                !TextUtils.equals(mTopConversationId, message.getConversationId())
                                && !TextUtils.equals(message.getAuthorUserId(), mAccount.getLoginUserId())
                                ) {

                            IMPushNotificationHandler.getInstance(mUserContext).setMsgReceiverId(mAccount.getLongLoginUserId());
                            IMPushNotificationHandler.getInstance(mUserContext).showNotification(message, mAccount.getConversationService()
                                            .getConversationByConversationId(message.getConversationId()), mAccount.getConversationManager().
                                            getConversationList(), YWConversationType.Tribe, mType);
                        }
                        for (IYWUIPushListener l : mPushListeners) {
                            LogHelper.i("im@msgrecv", "[MsgRecv-onPushMessage]你设置的消息监听器收到消息 ：" + message.getMessageBody().getContent());
                            LogHelper.d("im@msgrecv", "[MsgRecv-onPushMessage]notify user Listener message comming msg=" + message.getMessageBody().getContent());
                            l.onMessageComing();
                        }
                    }
                }
            }
        }
    };

    /**
     * Read on each incoming push, so the change applies from the next message.
     */
    public void setEnableNotification(boolean enable) {
        mEnableNotification = enable;
    }

    private boolean isTrip() {
        // Both push handlers skip notifications when this is true, that is, when the channel's app
        // id is 100.
        return YWChannel.getAppId() == 100;
    }

    public int getResId() {
        // Lazily substitutes the kit's default notification drawable when no resource was set, and
        // caches it in mResId.
        if (mResId == 0) {
            mResId = com.alibaba.sdk.android.R.drawable.aliwx_notification_bg;
        }
        return mResId;
    }

    public String getAppName() {
        return mAppName;
    }

    public IYWContactProfileCallback getProfileCallback() {
        return mAccount.getContactManager().getContactProfileCallback();
    }

    public IYWContactHeadClickCallback getContactHeadClickCallback() {
        return mAccount.getContactManager().getContactHeadClickCallback();
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return mAccount.getContactManager().getContactHeadClickListener();
    }

    @Deprecated
    public YWAccount getAccount() {
        return mAccount;
    }

    public YWIMCore getIMCore() {
        return mAccount;
    }

    @Deprecated
    public Set<IYWConversationItemClickListener> getConversationItemClickListeners() {
        return mConversationClickListeners;
    }

    @Deprecated
    public void setAppName(String s) {
        mAppName = s;
    }

    public void setNotificationIntent(Intent intent) {
        mNotificationIntent = intent;
    }

    public Intent getNotificationIntent() {
        return mNotificationIntent;
    }

    protected IYWLoginStateCallback getLoginStateListner() {
        return mAccount.getLoginStateCallback();
    }

    /**
     * Uses the same two handlers in the same order as getChattingActivityIntentFromUrl. It returns
     * true when either extracts a non-empty id, without needing an instance or building an Intent.
     */
    public static boolean shouldHandleUrlForChatting(String url) {
        boolean result = false;
        TbWwChatOverrideHandler tbHandler = new TbWwChatOverrideHandler();
        String targetId = tbHandler.handle(url);
        if (!TextUtils.isEmpty(targetId)) {
            result = true;
        } else {
            TmallWwChatOverrideHandler tmHandler = new TmallWwChatOverrideHandler();
            targetId = tmHandler.handle(url);
            if (!TextUtils.isEmpty(targetId)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Assigned in the constructor, before any factory reads it; it picks the account-type extra
     * and the open or TB plugin screens.
     */
    private YWAccountType mType;

    /**
     * Both push handlers compare this with each message's conversation id to hold back
     * notifications for that conversation.
     */
    public void setTopConversationId(String cid) {
        mTopConversationId = cid;
    }

    public String getTopConversationId() {
        return mTopConversationId;
    }

    public IYWCrossContactProfileCallback getCrossProfileCallback() {
        return mAccount.getContactManager().getCrossContactProfileCallback();
    }

    public void clearNotification() {
        // Cancels notifications through the handler tied to this account's UserContext.
        IMPushNotificationHandler.getInstance(mUserContext).syncCancelNotification();
    }

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes the build identifiers also logged at class load, then the signature and TTID from
        // SysUtil. The utdid lookup is wrapped, so a failure there drops only that line.
        writer.println("openIMKit Info:");
        writer.println("  branch:Branch_4.4.3.1_tb");
        writer.println("  commit:d6cb7439fc063c1d00f35af7b8460060220af41c");
        writer.println("OpenIM signature:");
        String sign = SysUtil.sSignature;
        writer.println("  signature:"+sign);
        writer.println("  ttid:"+SysUtil.sTTID);
        try {
            String utdid = UTDevice.getUtdid(IMChannel.getApplication());
            writer.println("  utdid:"+utdid);
        } catch (Throwable e){

        }
    }

    public void setCustomChatActivityListener(IYWCustomChatActivityListener listener){
        mCustomChatActivityListener = listener;
    }

    /**
     * Returns null when no listener is set or the listener returns null. The listener gets the app
     * prefix for targetAppKey joined to the id in its original case, while the extra holds the
     * lowercased id, so "UserA" gives extraUserId "usera".
     */
    public Intent getP2PCustomChatActivityIntent(String targetId, String targetAppKey){
        if (mCustomChatActivityListener != null) {
            String fullTargetId = AccountInfoTools.getPrefix(targetAppKey)+ targetId;
            Intent customChatActivityIntent = mCustomChatActivityListener.getCustomChatActivityIntent(mUserContext.getLongUserId(),
                    fullTargetId, YWConversationType.P2P);
            if (customChatActivityIntent != null) {
                customChatActivityIntent.putExtra("extraUserId", targetId.toLowerCase());
                customChatActivityIntent.putExtra("extraAppKey", targetAppKey);
                customChatActivityIntent.putExtra("conversationType", YWConversationType.P2P.getValue());
                if (mType == null) {
                    customChatActivityIntent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
                } else {
                    customChatActivityIntent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
                }
                return customChatActivityIntent;
            }
        }
        return null;
    }


    /**
     * The listener receives the tribe id as a string, so 1001 arrives as "1001", while the extra
     * stores it as a long. The result is null when there is no listener or it returns null.
     */
    public Intent getTribeCustomChatActivityIntent(long targetId) {
        if (mCustomChatActivityListener != null) {
            Intent customChatActivityIntent = mCustomChatActivityListener.getCustomChatActivityIntent(mUserContext.getLongUserId(),
                    String.valueOf(targetId), YWConversationType.Tribe);
            if (customChatActivityIntent != null) {
                customChatActivityIntent.putExtra("extraTribeId", targetId);
                customChatActivityIntent.putExtra("extraAppKey", "");
                customChatActivityIntent.putExtra("conversationType", YWConversationType.Tribe.getValue());
                if (mType == null) {
                    customChatActivityIntent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
                } else {
                    customChatActivityIntent.putExtra(YWAccountType.class.getSimpleName(), mType.getValue());
                }
                return customChatActivityIntent;
            }
        }
        return null;
    }
}
