/*
 * Holds the fields of a dynamic message on top of a timestamped MessageItem and exposes them
 * through the IDynamicPackerMsg getters and setters, with opType telling an add from an update.
 */
package com.alibaba.mobileim.channel.message.dynamic;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.message.MessageItem;

/**
 * 动态消息
 */
public class DynamicMsg extends MessageItem  implements IDynamicPackerMsg {

    /**
     * The only two opType values that isAddOpType and isUpdateType recognise; any other value,
     * including null, makes both return false.
     */
    public static final String OPTYPE_ADD="add";
    public static final String OPTYPE_UPDATE="update";

    public String bizType;
    public String bizUuid;
    public String opType;
    /**
     * Defaults to NOID until setOriginMsgId is called, so the getter returns that value rather
     * than null for a message that never had it set.
     */
    public String originMsgId="NOID";
    public String title;
    public String bizAccount="";
    public String summary;

    public DynamicMsg(long timeStamp) {
        super(timeStamp);
    }

    public boolean isAddOpType(){
        return TextUtils.equals(OPTYPE_ADD, opType);
    }

    public boolean isUpdateType(){
        return TextUtils.equals(OPTYPE_UPDATE, opType);
    }

    @Override
    public String getBizAccount() {
        return bizAccount;
    }

    @Override
    public void setBizAccount(String bizAccount) {
        this.bizAccount = bizAccount;
    }

    @Override
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    @Override
    public void setOpType(String opType) {
        this.opType = opType;
    }

    @Override
    public void setOriginMsgId(String originMsgId) {
        this.originMsgId = originMsgId;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public String getBizUuid() {
        return bizUuid;
    }

    @Override
    public String getOpType() {
        return opType;
    }

    @Override
    public String getOriginMsgId() {
        return originMsgId;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
