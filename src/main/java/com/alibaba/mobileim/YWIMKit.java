/*
 * Per-account public facade over the UI layer and IMCore, created only by YWAPI.getIMKitInstance
 * through reflection on the protected (userId, appKey) constructor. Most methods forward to the
 * superclass or fetch a service from getIMCore() on every call. The others build results on top of
 * the plugin factories: the tribe plugin supplies the @-message list intent, the support plugin
 * supplies search and assist tools, and each gives null when its plugin is missing. The shortcut
 * badge depends on YWAPI's global config.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.ShortcutBadgerWrapper;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.contact.IYWContactsFragmentMgr;
import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utility.IYWCustomChatActivityListener;
import com.alibaba.mobileim.utility.IYWDebugToolService;
import com.alibaba.mobileim.utils.IYWCacheService;
import com.alibaba.mobileim.xplugin.support.SupportPluginKitFactoryMgr;
import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportAssistTool;
import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportPluginKitFactory;
import com.alibaba.mobileim.xplugin.support.interfacex.IXSupportSearch;
import com.alibaba.mobileim.xplugin.tribe.TribePluginKitFactoryMgr;
import com.alibaba.mobileim.xplugin.tribe.interfacex.IXTribeKit;
import com.alibaba.mobileim.xplugin.tribe.interfacex.IXTribePluginKitFactory;
import com.alibaba.wxlib.util.SysUtil;

import java.util.List;

public class YWIMKit extends YWUIAPI{

	/**
	 * Protected, so outside this package instances come from YWAPI's per-account cache rather than
	 * from new.
	 */
	protected YWIMKit(String userId,String appKey) {
		super(userId,appKey);
       
	}
	
	/**
	 * 获取登录服务
	 * @return 登录服务对象
	 */
	public IYWLoginService getLoginService(){
		// Each service getter asks getIMCore() again instead of caching the service in this kit.
		return getIMCore().getLoginService();
	}
	/**
	 * 获取群组服务
	 * @return 群组服务对象
	 */
	public IYWTribeService getTribeService() {
		return getIMCore().getTribeService();
	}
	/**
	 * 获取会话管理服务
	 * @return 会话管理服务对象
	 */
	public IYWConversationService getConversationService() {
		return getIMCore().getConversationService();
	}
	/**
	 * 获取联系人服务
	 * @return 获取联系人服务对象
	 */
	public IYWContactService getContactService() {
		return getIMCore().getContactService();
	}

    /**
     * 获取IMCore对象
     * @return IMCore对象
     */
    @Override
    public YWIMCore getIMCore() {
        return super.getIMCore();
    }

    /**
     * 显示自定义的view
     */
    @Override
	public void showCustomView(View view) {
    	super.showCustomView(view);
    }

    /**
     * 隐藏自定义的view
     */
    @Override
	public void hideCustomView() {
    	super.hideCustomView();
    }

    /**
     * 显示自定义popupWindow的view
     */
    @Override
    public void showCustomPopupWindow(View popupWindowContentView) {
    	super.showCustomPopupWindow(popupWindowContentView);
    }

    /**
     * 隐藏自定义的popupWindow
     */
    @Override
    public void dismissCustomPopupWindow() {
    	super.dismissCustomPopupWindow();
    }

    /**
     * 获取单聊Activity的Intent
     */
    @Override
	public Intent getChattingActivityIntent(String targetUserId, String appKey) {
    	return super.getChattingActivityIntent(targetUserId, appKey);
    }

    /**
     * 获取群聊Activity的Intent
     */
    @Override
	public Intent getTribeChattingActivityIntent(long tribeId) {
    	return super.getTribeChattingActivityIntent(tribeId);
    }

    /**
     * 获取客服单聊Activity的Intent
     */
    @Override
	public Intent getChattingActivityIntent(EServiceContact setting){
    	return super.getChattingActivityIntent(setting);
    }

    /**
     * 获取单聊Activity的Intent，appKey传空字符串
     */
    @Override
    public Intent getChattingActivityIntent(String targetUserId) {
    	// Passes an empty appKey to the two-argument override; the single-id chatting fragment
    	// overload below works the same way.
    	return getChattingActivityIntent(targetUserId, "");
    }

    /**
     * 获取与userId的单聊Fragment的实例
     */
    @Override
    public Fragment getChattingFragment(String targetId, String targetAppKey) {
    	return super.getChattingFragment(targetId, targetAppKey);
    }

    /**
     * 获取与groupId的群聊天Fragment的实例
     */
    @Override
	public Fragment getTribeChattingFragment(long tribeId) {
    	return super.getTribeChattingFragment(tribeId);
    }

    /**
     * 获取聊天的Fragment
     */
    @Override
    public Fragment getChattingFragment(EServiceContact setting) {
    	return super.getChattingFragment(setting);
    }

    /**
     * 获取单聊页面的Fragment的实例，appKey传空字符串
     */
    @Override
    public Fragment getChattingFragment(String targetId) {
    	return getChattingFragment(targetId, "");
    }

    /**
     * 只提供一个聊天页Fragment的实现
     */
    @Override
    public Class<? extends Fragment> getChattingFragmentClass() {
        // Returns ChattingFragment directly instead of deferring to the superclass.
        return ChattingFragment.class;
    }

    /**
     * 获取会话列表的Activity的Intent
     */
    @Override
	public Intent getConversationActivityIntent() {
    	return super.getConversationActivityIntent();
    }

    /**
     * 获取会话列表的Fragment
     */
    @Override
	public Fragment getConversationFragment() {
    	return super.getConversationFragment();
    }
    @Override
    public Class<? extends Fragment> getConversationFragmentClass() {
    	return super.getConversationFragmentClass();
    }
    @Override
    @Deprecated
	public void getContactsFragment() {
    	// Deprecated and void; it only runs the superclass method and returns nothing.
    	super.getContactsFragment();
    }

    
    @Override
	public IYWContactsFragmentMgr getYWContactsFragmentMgr() {
    	return super.getYWContactsFragmentMgr();
    }
    @Override
    public Class<? extends Fragment> getContactsFragmentClass() {
        return super.getContactsFragmentClass();
    }

    /**
     * 获取当前进程已登陆的账号列表 <br />
     */
    public List<String> getLoginAccountList() {
        // Returns YWAPI's process-wide live list, which covers every logged-in account, not just
        // this kit's.
        return YWAPI.getLoginAccountList();
    }

    public void setShortcutBadger(int count) {
        // A count of zero or less is always applied, so clearing the badge ignores the config; a
        // positive count is applied only when enableShortcutBadger() is true. For example, 5 with
        // the badger disabled does nothing, while 0 still clears it. Errors are printed and
        // swallowed.
        if (count <= 0 || YWAPI.getYWSDKGlobalConfig().enableShortcutBadger()) {
            try {
                ShortcutBadgerWrapper.applyCount(IMChannel.getApplication(), count);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取IMCache服务
     * @return IMCache服务对象
     */
    public IYWCacheService getCacheService(){
        return getIMCore().getCacheService();
    }

    /**
     * 获取群@消息列表Activity的Intent，群插件不存在时返回null
     */
    public Intent getAtMsgListActivityIntent(Context context4Intent, YWConversation conversation) {
        // Without the tribe plugin, a debug build throws IllegalStateException and a release build
        // returns null.
        Intent intent = null;
        IXTribePluginKitFactory factory = TribePluginKitFactoryMgr.getInstance().getPluginFactory();
        if (factory != null) {
            IXTribeKit tribeKit = factory.createTribeKit();
            intent = tribeKit.getAtMsgListActivityIntent(context4Intent);
            Bundle bundle = new Bundle();
            bundle.putString("conversationId", conversation.getConversationId());
            // The conversation body is cast to YWTribeConversationBody, so a non-tribe
            // conversation throws ClassCastException here.
            bundle.putLong("extraTribeId", ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeId());
            String userId = null;
            // extraUserId is the long user id only for ITribeConversation instances and null
            // otherwise. The user context is put both in the bundle and directly on the intent.
            if (conversation instanceof ITribeConversation)
                userId = getUserContext().getLongUserId();
            bundle.putString("extraUserId", userId);
            bundle.putParcelable("user_context", getUserContext());
            intent.putExtra("bundle", bundle);
            intent.putExtra("user_context", getUserContext());
        } else {
            if (SysUtil.isDebug()) {
                throw new IllegalStateException(TribePluginKitFactoryMgr.getInstance()
                        .getPluginNotFoundHint());
            }
        }
        return intent;
    }

    @Override
    public void setCustomChatActivityListener(IYWCustomChatActivityListener listener){
        super.setCustomChatActivityListener(listener);
    }
    
    @Override
    public Intent getP2PCustomChatActivityIntent(String targetUserId, String targetAppKey){
        return super.getP2PCustomChatActivityIntent(targetUserId, targetAppKey);
    }
    
    @Override
    public Intent getTribeCustomChatActivityIntent(long tribeId){
        return super.getTribeCustomChatActivityIntent(tribeId);
    }

    /**
     * 获取调试工具服务
     *
     * @return IYWDebugToolService
     */
    public IYWDebugToolService getDebugToolService(){
        return getIMCore().getDebugToolService();
    }

    
    
    public IXSupportSearch getSearchService() {

    	  // Returns null without the support plugin; otherwise a new support kit is created on
    	  // each call to supply the search.
    	  IXSupportPluginKitFactory fact = SupportPluginKitFactoryMgr.getInstance()
                  .getPluginFactory();
          if (fact != null) {
              return fact.createSupportKit().createSearch();
          }
          else return null;
    }
    
    public IXSupportAssistTool getAssistTool() {
    	  IXSupportPluginKitFactory fact = SupportPluginKitFactoryMgr.getInstance().getPluginFactory();
    	  if(fact != null) {
    		 // Like getSearchService, but the assist tool is bound to this kit's user context.
    		 return fact.createSupportKit().getAssistTool(getUserContext());
    	  }
    	  return null;
    }
   
}
