// Stand-in for the IM SDK's new-message notification: posts one notification per account, worded
// by the app's notification advice (IMNotification) where the app binds one; tapping it opens the
// chat screen with the friend who sent the message.
package com.alibaba.mobileim.kit.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.mobileim.utility.UserContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMPushNotificationHandler {
    private static final String CHANNEL = "im_message";
    private static final Map<String, IMPushNotificationHandler> sHandlers = new HashMap<String, IMPushNotificationHandler>();

    private final UserContext mUserContext;
    private final int mNotifyId;
    private boolean mNeedShowNotification = true;
    private String mMsgReceiverId;

    private IMPushNotificationHandler(UserContext userContext) {
        mUserContext = userContext;
        mNotifyId = userContext.getLongUserId().hashCode();
    }

    public static synchronized IMPushNotificationHandler getInstance(UserContext userContext) {
        IMPushNotificationHandler handler = sHandlers.get(userContext.getLongUserId());
        if (handler == null) {
            handler = new IMPushNotificationHandler(userContext);
            sHandlers.put(userContext.getLongUserId(), handler);
        }
        return handler;
    }

    public static synchronized void recycle(UserContext userContext) {
        IMPushNotificationHandler handler = sHandlers.remove(userContext.getLongUserId());
        if (handler != null) {
            handler.syncCancelNotification();
        }
    }

    public void setNeedShowNotification(boolean need) {
        mNeedShowNotification = need;
    }

    public void setMsgReceiverId(String receiverId) {
        mMsgReceiverId = receiverId;
    }

    public void showNotification(YWMessage message, YWConversation conversation, List<YWConversation> conversations, YWConversationType type, YWAccountType accountType) {
        if (!mNeedShowNotification || conversation == null) {
            return;
        }
        Context context = YWChannel.getApplication();
        IMNotification advice = (IMNotification) AdviceObjectInitUtil.initAdvice(PointCutEnum.NOTIFICATION_POINTCUT, null);
        int total = 0;
        for (YWConversation c : conversations) {
            total += c.getUnreadCount();
        }
        CharSequence tips = advice == null ? null : advice.getNotificationTips(conversation, message, total, IMSmilyCache.getInstance());
        String title = advice == null ? null : advice.getAppName();
        int icon = advice == null ? 0 : advice.getNotificationIconResID();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(tips != null ? tips : message.getMessageBody().getSummary())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, mNotifyId, chattingIntent(conversation),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        nm.notify(mNotifyId, notification);
    }

    /** The signed-in account's chat screen with the conversation's friend. */
    private Intent chattingIntent(YWConversation conversation) {
        YWIMKit kit = YWAPI.getIMKitInstance(mUserContext.getShortUserId(), mUserContext.getAppkey());
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        return kit.getChattingActivityIntent(contact.getUserId(), contact.getAppKey())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void syncCancelNotification() {
        NotificationManager nm = (NotificationManager) YWChannel.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(mNotifyId);
    }
}
