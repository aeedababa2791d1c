package com.taobao.xlab.yzk17.openim.sample;

import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.login.YWLogin;

import java.util.ArrayList;

/**
 * Description:处理通知的类
 */
public class YWNotificationInitSampleHelper extends IMNotification {
  /**
   * Static fields, so values written through any instance's setters apply to all instances.
   */
  private static boolean mNeedQuiet;
  private static boolean mNeedVibrator = true;
  private static boolean mNeedSound = true;

  public YWNotificationInitSampleHelper(Pointcut pointcut) {
    super(pointcut);
  }

  /**
   * Flags are reloaded only when the IM kit exists; otherwise they keep their current values. A
   * stored value of 1 enables sound or vibration, and any other value disables it.
   */
  public static void init() {
    YWIMKit imKit = YWSampleHelper.getInstance().getIMKit();
    if (imKit != null) {
      imKit.setEnableNotification(true);
      //自定义声音和震动
      mNeedSound = YWSimpleKVStore.getNeedSound() == 1;
      mNeedVibrator = YWSimpleKVStore.getNeedVibration() == 1;
    }
  }


  public void setNeedQuiet(boolean needQuiet) {
    mNeedQuiet = needQuiet;
  }

  public void setNeedVibrator(boolean needVibrator) {
    mNeedVibrator = needVibrator;
  }

  public void setNeedSound(boolean needSound) {
    mNeedSound = needSound;
  }

  @Override
  public boolean needQuiet(YWConversation conversation, YWMessage message) {
    return mNeedQuiet;
  }

  @Override
  public boolean needVibrator(YWConversation conversation, YWMessage message) {
    return mNeedVibrator;
  }

  @Override
  public boolean needSound(YWConversation conversation, YWMessage message) {

    return mNeedSound;
  }

  @Override
  public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnReadCount, IMSmilyCache smilyCache) {
    String title = null;
    ArrayList<YWConversation> list = YWSampleHelper.getInstance().getUnreadConversationList();
    // With several unread conversations the tip is a summary, e.g. 3 conversations and 7 messages
    // gives "3个朋友发来7条消息".
    if (list.size() > 1) {
      title = list.size() + "个朋友发来" + totalUnReadCount + "条消息";
    } else {
      YWConversation conv = conversation;
      // Assumes a P2P conversation body. The contact is replaced by profile info when the IM kit
      // is available.
      IYWContact contact = ((YWP2PConversationBody) conv.getConversationBody()).getContact();
      YWIMKit ywimKit = YWLogin.getIMKit();
      if (ywimKit != null) {
        contact = IMUtility.getContactProfileInfo(ywimKit.getUserContext(), contact.getUserId(), contact.getAppKey());
      }
      String userName = contact.getShowName();
      // With more than one unread message, the name or "您的朋友" is used. With exactly one unread and
      // a non-empty name, title stays null.
      if (totalUnReadCount > 1) {
        if (userName == null || TextUtils.isEmpty(userName)) {
          userName = "您的朋友";
        }
        title = userName +"发来" + totalUnReadCount + "条消息";
      } else if (userName == null || TextUtils.isEmpty(userName)) {
        title = "您的朋友发来1条消息";
      }

    }

    return title;
  }

  @Override
  public int getNotificationIconResID() {

    return R.mipmap.small_icon;
  }

  @Override
  public String getAppName() {
    return GlobalServiceProxy.getGlobalContext().getString(R.string.app_name);
  }

  @Override
  public int getNotificationSoundResId() {
    return 0;
  }

  @Override
  public String getTicker(YWConversation conversation, YWMessage message, int totalUnReadCount) {
    // Same P2P cast and profile lookup as getNotificationTips. Only a blank or whitespace-only
    // name yields a custom ticker.
    IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
    YWIMKit ywimKit = YWLogin.getIMKit();
    if (ywimKit != null) {
      contact = IMUtility.getContactProfileInfo(ywimKit.getUserContext(), contact.getUserId(), contact.getAppKey());
    }
    String userName = contact.getShowName();
    //如果不需要更改ticker字段，可以返回null
    if (userName == null || TextUtils.isEmpty(userName.trim())){
      return "您的朋友发来1条消息";
    }
    return null;
  }

}
