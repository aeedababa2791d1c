// Stand-in for the IM SDK's conversation: its messages, unread count and read time, kept in
// memory by the account's conversation manager.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final String mConversationId;
    private final YWConversationType mType;
    private final YWConversationBody mBody;
    private final YWConversationManager mManager;
    final List<YWMessage> mMessages = new ArrayList<YWMessage>();
    final List<IYWMessageListener> mListeners = new ArrayList<IYWMessageListener>();
    int mUnreadCount;
    long mReadTime;

    YWConversation(YWConversationManager manager, String conversationId, YWConversationType type, YWConversationBody body) {
        mManager = manager;
        mConversationId = conversationId;
        mType = type;
        mBody = body;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public YWConversationType getConversationType() {
        return mType;
    }

    public YWConversationBody getConversationBody() {
        return mBody;
    }

    public synchronized int getUnreadCount() {
        return mUnreadCount;
    }

    public synchronized String getLatestContent() {
        return mMessages.isEmpty() ? "" : mMessages.get(mMessages.size() - 1).getMessageBody().getSummary();
    }

    public synchronized long getLatestTimeInMillisecond() {
        return mMessages.isEmpty() ? 0 : mMessages.get(mMessages.size() - 1).getTime();
    }

    /** Marks every message read and clears the unread count. */
    public void markReaded() {
        mManager.markReaded(this);
    }

    public IYWMessageSender getMessageSender() {
        return new IYWMessageSender() {
            @Override
            public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
                // The timeout argument is ignored in this stub.
                mManager.send(YWConversation.this, message, callback);
            }
        };
    }

    public IYWMessageLoader getMessageLoader() {
        return new IYWMessageLoader() {
            @Override
            public List<YWMessage> loadMessage(int count, IWxCallback callback) {
                List<YWMessage> list;
                synchronized (YWConversation.this) {
                    list = new ArrayList<YWMessage>(mMessages.subList(Math.max(0, mMessages.size() - count), mMessages.size()));
                }
                if (callback != null) {
                    callback.onSuccess(list);
                }
                return list;
            }

            @Override
            public void deleteMessage(YWMessage message) {
                synchronized (YWConversation.this) {
                    mMessages.remove(message);
                }
                mManager.notifyMessages(YWConversation.this, false);
            }

            @Override
            public void addMessageListener(IYWMessageListener listener) {
                synchronized (YWConversation.this) {
                    mListeners.add(listener);
                }
            }

            @Override
            public void removeMessageListener(IYWMessageListener listener) {
                synchronized (YWConversation.this) {
                    mListeners.remove(listener);
                }
            }
        };
    }
}
