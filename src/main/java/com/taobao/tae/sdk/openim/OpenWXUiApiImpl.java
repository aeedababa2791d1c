/*
 * Adapts an IM kit account to two UI API interfaces. prepare stores an icon resource, a
 * login-state listener and a profile callback; login then builds the kit instance for the given id
 * and the stored app key, wires those stored objects onto the account as adapters, and starts the
 * login. The other account and UI methods forward to the kit or account created in login, so login
 * must run before them, and prepare must come before login for its values to take effect. Push
 * listeners live in a set shared with the push adapter that login installs.
 */
package com.taobao.tae.sdk.openim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.IWMContactProfileCallback;
import com.alibaba.mobileim.IWMLoginStateListener;
import com.alibaba.mobileim.IWMUIPushListener;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWAccount;
import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IWMContact;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.WMLoginState;
import com.taobao.tae.sdk.api.IOpenWxUiApi;

import java.util.HashSet;
import java.util.Set;

public class OpenWXUiApiImpl implements IOpenWxUiApi,
    com.alibaba.sdk.android.wx.WxService.IOpenWxUiApi {

  private YWUIAPI mOpenUIAPI;
  private YWAccount mOpenAccount;
  /**
   * Listeners are held in a HashSet, so registering the same one twice keeps a single entry and it
   * is notified once per push.
   */
  private Set<IWMUIPushListener> mPushListeners = new HashSet<IWMUIPushListener>();
  private int iconResId;
  private IWMLoginStateListener loginStateListener;
  private IWMContactProfileCallback contactProfileCallback;
  private String mAppKey;
  
  protected OpenWXUiApiImpl(String appKey) {
    this.mAppKey = appKey;
  }

  /**
   * Runs on every login, so each call replaces mOpenUIAPI and mOpenAccount and registers its
   * adapters on the newly returned account.
   */
  private void init(String ywid, String appkey) {

    mOpenUIAPI = (YWUIAPI) YWAPI.getIMKitInstance(ywid, appkey);
    mOpenUIAPI.setResId(iconResId);
    mOpenAccount = mOpenUIAPI.getAccount();

    // The adapter is installed only if a listener was set before this call, but it reads the field
    // at each event, so a later prepare changes which listener receives events.
    if (loginStateListener != null) {
      mOpenAccount.addConnectionListener(new IYWConnectionListener() {

        @Override
        public void onReConnecting() {
          loginStateListener.onReLogining();
        }

        @Override
        public void onReConnected() {
          loginStateListener.onReLoginSuccess();
        }

        @Override
        public void onDisconnect(int code, String msg) {
          loginStateListener.onFail(code, msg);
        }
      });
    }

    if (contactProfileCallback != null) {
      mOpenAccount.getContactManager().setContactProfileCallback(new IYWContactProfileCallback() {

        @Override
        public Intent onShowProfileActivity(String userId) {
          return contactProfileCallback.onNeedShowProfileActivity(userId);
        }

        @Override
        public IYWContact onFetchContactInfo(String userId) {
          // A null contact from the callback yields null; otherwise the contact is wrapped, with
          // its target id reported as the user id and this instance's app key as the app key.
          final IWMContact contact = contactProfileCallback.onFetchContactInfo(userId);
          if (contact != null) {
            return new IYWContact() {

              @Override
              public String getUserId() {
                return contact.getTargetId();
              }

              @Override
              public String getShowName() {
                return contact.getShowName();
              }

              @Override
              public String getAvatarPath() {
                return contact.getAvatarPath();
              }

              @Override
              public String getAppKey() {
                return mAppKey;
              }
            };
          }
          return null;
        }
      });
    }

    mOpenAccount.getConversationManager().addPushListener(new IYWPushListener() {

      // Tribe pushes are ignored; only contact pushes notify the registered listeners.
      @Override
      public void onPushMessage(YWTribe arg0, YWMessage arg1) {
      }

      @Override
      public void onPushMessage(IYWContact arg0, YWMessage arg1) {
        for (IWMUIPushListener item : mPushListeners) {
          item.onMessageComing();
        }
      }

    });
  }

  @Override
  public void unRegisterPushListener(IWMUIPushListener pushListener) {
    mPushListeners.remove(pushListener);
  }

  @Override
  public void registerPushListener(IWMUIPushListener pushListener) {
    mPushListeners.add(pushListener);
  }

  @Override
  public void prepare(int resId, IWMLoginStateListener loginListener,
      IWMContactProfileCallback profileCallback) {
    this.iconResId = resId;
    this.loginStateListener = loginListener;
    this.contactProfileCallback = profileCallback;
  }

  @Override
  public void logout(IWxCallback callback) {
    mOpenAccount.logout(callback);
  }

  @Override
  public void login(String ywid, String pwd, IWxCallback callback) {
    this.init(ywid, this.mAppKey);
    mOpenAccount.login(ywid, pwd, 60000L, callback);
  }

  @Override
  public int getUnreadCount() {
    return mOpenAccount.getConversationManager().getAllUnreadCount();
  }

  @Override
  public WMLoginState getLoginState() {
    return WMLoginState.valueOf(mOpenAccount.getLoginState().getValue());
  }

  @Override
  public Fragment getConversationFragment() {
    return mOpenUIAPI.getConversationFragment();
  }

  @Override
  public Intent getConversationActivityIntent() {
    return mOpenUIAPI.getConversationActivityIntent();
  }

  @Override
  public Intent getChattingActivityIntent(String targetUserId) {
    return mOpenUIAPI.getChattingActivityIntent(targetUserId);
  }

}
