/*
 * Wraps the OpenIM SDK for the app. initYWSDK starts the SDK with the app key and registers the
 * customisation classes. initIMKit then creates the kit for one user, and every other method works
 * on that kit. Conversations are looked up by user id under the same app key, and the send methods
 * hand them to YWMessageService, which builds the app's own message types. Until initIMKit has run
 * the kit is null: loginOut and getUnreadConversationList then do nothing, while the open and send
 * methods need a kit.
 */
package com.taobao.xlab.yzk17.openim.sample;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.wxlib.util.SysUtil;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.openim.service.YWMessageService;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Holds the IM kit of the signed-in user and opens chats and sends the app's messages through it.
 */
public class YWSampleHelper {
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static YWSampleHelper instance = new YWSampleHelper();

    /**
     * Set by initIMKit and replaced by each later call to it.
     */
    private YWIMKit mIMKit;

    public static YWSampleHelper getInstance() {
        return instance;
    }

    /**
     * Starts the IM SDK and binds the app's notification customisation and smileys.
     */
    public static void initYWSDK(Application application) {
        SysUtil.setApplication(application);
        YWAPI.init(application, YWLogin.getAppKey());
        // Binds the notification and chat-screen pointcuts to the sample classes, then swaps the
        // default smileys for the emoji set.
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, YWNotificationInitSampleHelper.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, YWChattingUISample.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, YWChattingOperationSample.class);
        YWSmilySample.hideDefaultSmiley();
        YWSmilySample.addNewEmojiSmiley();
    }

    public void initIMKit(String userId) {
        mIMKit = YWAPI.getIMKitInstance(userId, YWLogin.getAppKey());
        // Notification and profile callbacks are set up after the kit exists, each time a kit is
        // created.
        YWNotificationInitSampleHelper.init();
        YWUserProfile.initProfileCallback();
    }

    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public void loginOut() {
        if (mIMKit != null) {
            // Logs out with no result callback; with no kit there is nothing to log out.
            mIMKit.getLoginService().logout(null);
        }
    }

    public ArrayList<YWConversation> getUnreadConversationList() {
        // Always returns a new list, which is empty when no kit exists or nothing is unread.
        ArrayList<YWConversation> list = new ArrayList<>();
        if (mIMKit != null) {
            for (YWConversation conversation : mIMKit.getConversationService().getConversationList()) {
                if (conversation.getUnreadCount() > 0) {
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    public void openChattingActivity(Context context, String userId) {
        Intent intent = mIMKit.getChattingActivityIntent(userId, YWLogin.getAppKey());
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openAndSendAuctionMessage(Context context, String userId, JSONObject auction) {
        // The auction message is handed to the conversation before the chat screen is started.
        YWMessageService.sendAuctionMessage(getConversation(userId), auction);
        openChattingActivity(context, userId);
    }

    public void sendDateMessage(Context context, String userId, JSONObject data) {
        YWMessageService.sendDateMessage(getConversation(userId), data);
    }

    public void sendDateAcceptMessage(Context context, String userId, JSONObject data) {
        YWMessageService.sendDateAcceptMessage(getConversation(userId), data);
    }

    public void sendDateAbortMessage(Context context, String userId) {
        YWMessageService.sendDateAbortMessage(getConversation(userId));
    }

    public void sendFriendMessage(Context context, String userId, String tip) {
        YWMessageService.sendFriendMessage(getConversation(userId), tip);
    }

    public void sendTextMessage(String userId, String text) {
        // Sends a plain text message with no completion callback; 120 is passed through to the SDK
        // as given.
        getConversation(userId).getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120, null);
    }

    private YWConversation getConversation(String userId) {
        // Finds the conversation with this user under the app key; every send goes through it.
        return mIMKit.getConversationService().getConversationByUserId(userId, YWLogin.getAppKey());
    }
}
