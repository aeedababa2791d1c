// Stand-in for the IM SDK's conversation manager of one account: keeps its conversations in
// memory, sends a message through the app's life cycle listener, stores it and hands it to the
// other account when that one is signed in (YWIMCore.getOnline), and on a message coming in raises
// the unread count and calls the listeners the app registered.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.utility.AccountInfoTools;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWConversationManager implements IYWConversationService {
    private final YWIMCore mCore;
    private final Map<String, YWConversation> mConversations = new LinkedHashMap<String, YWConversation>();
    private final List<IYWConversationUnreadChangeListener> mUnreadListeners = new CopyOnWriteArrayList<IYWConversationUnreadChangeListener>();
    private final List<IYWP2PPushListener> mP2PPushListeners = new CopyOnWriteArrayList<IYWP2PPushListener>();
    private final List<IYWPushListener> mPushListeners = new CopyOnWriteArrayList<IYWPushListener>();
    private IYWMessageLifeCycleListener mLifeCycleListener;

    public YWConversationManager(YWIMCore core) {
        mCore = core;
    }

    @Override
    public synchronized YWConversation getConversationByConversationId(String conversationId) {
        return mConversations.get(conversationId);
    }

    @Override
    public synchronized YWConversation getConversationByUserId(String userId, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            appKey = mCore.getAppKey();
        }
        String id = AccountInfoTools.getPrefix(appKey) + userId;
        YWConversation conversation = mConversations.get(id);
        if (conversation == null) {
            conversation = new YWConversation(this, id, YWConversationType.P2P, new YWP2PConversationBody(new Contact(userId, appKey)));
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    /** Newest first, as a conversation list shows them. */
    @Override
    public synchronized List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<YWConversation>(mConversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond()));
        return list;
    }

    @Override
    public synchronized int getAllUnreadCount() {
        int count = 0;
        for (YWConversation c : mConversations.values()) {
            count += c.getUnreadCount();
        }
        return count;
    }

    @Override
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        mUnreadListeners.add(listener);
    }

    @Override
    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        mUnreadListeners.remove(listener);
    }

    @Override
    public void addP2PPushListener(IYWP2PPushListener listener) {
        mP2PPushListeners.add(listener);
    }

    @Override
    public void removeP2PPushListener(IYWP2PPushListener listener) {
        mP2PPushListeners.remove(listener);
    }

    public void addPushListener(IYWPushListener listener) {
        mPushListeners.add(listener);
    }

    @Override
    public void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener) {
        mLifeCycleListener = listener;
    }

    @Override
    public synchronized long getConversationReadTimeStamp(YWMessage message, String conversationId) {
        YWConversation c = mConversations.get(conversationId);
        return c == null ? 0 : c.mReadTime;
    }

    void send(YWConversation conversation, YWMessage message, IWxCallback callback) {
        IYWMessageLifeCycleListener lifeCycle = mLifeCycleListener;
        if (lifeCycle != null) {
            message = lifeCycle.onMessageLifeBeforeSend(conversation, message);
            if (message == null) {
                return;
            }
        }
        Message m = (Message) message;
        m.setAuthor(mCore.getLoginUserId(), mCore.getAppKey());
        m.setConversationId(conversation.getConversationId());
        m.setTime(System.currentTimeMillis());
        synchronized (conversation) {
            conversation.mMessages.add(m);
            conversation.mReadTime = m.getTime();
        }
        notifyMessages(conversation, true);
        // Delivery here reaches only an account signed in within this same process, by handing a
        // copy straight to its manager; unlike the real IM SDK, which sends the message through
        // its server, nothing goes over the network, so a receiver that is not online in this
        // process never gets the message.
        YWIMCore peer = YWIMCore.getOnline(conversation.getConversationId());
        if (peer != null) {
            peer.getConversationManager().receive(m.copy());
        }
        // The callback runs synchronously on the caller's thread before send returns, and it
        // always reports success; the real SDK answers asynchronously once the send completes and
        // can report an error.
        if (callback != null) {
            callback.onSuccess(m);
        }
        if (lifeCycle != null) {
            lifeCycle.onMessageLifeFinishSend(conversation, m, YWMessageType.SendState.sended);
        }
    }

    /** A message from another account reaches this one. */
    public void receive(Message message) {
        YWConversation conversation = getConversationByUserId(message.getAuthorUserId(), message.getAuthorAppkey());
        message.setConversationId(conversation.getConversationId());
        synchronized (conversation) {
            conversation.mMessages.add(message);
            conversation.mUnreadCount++;
        }
        notifyMessages(conversation, true);
        IYWContact from = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        for (IYWPushListener l : mPushListeners) {
            l.onPushMessage(from, message);
        }
        for (IYWP2PPushListener l : mP2PPushListeners) {
            l.onPushMessage(from, Collections.<YWMessage>singletonList(message));
        }
        notifyUnread();
    }

    void markReaded(YWConversation conversation) {
        boolean changed;
        synchronized (conversation) {
            changed = conversation.mUnreadCount > 0;
            conversation.mUnreadCount = 0;
            conversation.mReadTime = System.currentTimeMillis();
        }
        if (changed) {
            notifyUnread();
        }
    }

    void notifyMessages(YWConversation conversation, boolean coming) {
        List<IYWMessageListener> listeners;
        synchronized (conversation) {
            listeners = new ArrayList<IYWMessageListener>(conversation.mListeners);
        }
        for (IYWMessageListener l : listeners) {
            if (coming) {
                l.onItemComing();
            } else {
                l.onItemUpdated();
            }
        }
    }

    private void notifyUnread() {
        for (IYWConversationUnreadChangeListener l : mUnreadListeners) {
            l.onUnreadChange();
        }
    }
}
