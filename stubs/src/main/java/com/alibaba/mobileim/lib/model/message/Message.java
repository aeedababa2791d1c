// Stand-in for the IM SDK's stored message. Sub types: 0 text, 66 custom.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWPushInfo;

import java.util.concurrent.atomic.AtomicLong;

public class Message implements YWMessage, IMsg {
    private static final AtomicLong sNextId = new AtomicLong(System.currentTimeMillis());

    private long mMsgId;
    private int mSubType;
    private final YWMessageBody mBody;
    private String mConversationId;
    private String mAuthorUserId;
    private String mAuthorAppkey;
    private long mTime;
    private YWPushInfo mPushInfo;

    public Message(int subType, YWMessageBody body) {
        mMsgId = sNextId.incrementAndGet();
        mSubType = subType;
        mBody = body;
        mTime = System.currentTimeMillis();
    }

    /** A copy of this message as it reaches another account. */
    public Message copy() {
        Message m = new Message(mSubType, mBody instanceof YWCustomMessageBody ? new YWCustomMessageBody() : new YWMessageBody());
        m.mBody.setContent(mBody.getContent());
        m.mBody.setSummary(mBody.getSummary());
        m.mMsgId = mMsgId;
        m.mAuthorUserId = mAuthorUserId;
        m.mAuthorAppkey = mAuthorAppkey;
        m.mTime = mTime;
        m.mPushInfo = mPushInfo;
        return m;
    }

    @Override
    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    @Override
    public int getSubType() {
        return mSubType;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    @Override
    public String getContent() {
        return mBody.getContent();
    }

    @Override
    public YWMessageBody getMessageBody() {
        return mBody;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    @Override
    public String getAuthorUserId() {
        return mAuthorUserId;
    }

    @Override
    public String getAuthorAppkey() {
        return mAuthorAppkey;
    }

    public void setAuthor(String userId, String appKey) {
        mAuthorUserId = userId;
        mAuthorAppkey = appKey;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public void setPushInfo(YWPushInfo pushInfo) {
        mPushInfo = pushInfo;
    }

    public YWPushInfo getPushInfo() {
        return mPushInfo;
    }

    @Override
    public boolean isAtMsgAck() {
        return false;
    }
}
