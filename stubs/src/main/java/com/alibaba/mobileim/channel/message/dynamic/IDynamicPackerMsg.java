// Stand-in for the IM SDK's dynamic message packer interface.
package com.alibaba.mobileim.channel.message.dynamic;

public interface IDynamicPackerMsg {
    String getBizAccount();

    void setBizAccount(String bizAccount);

    String getBizType();

    void setBizType(String bizType);

    String getBizUuid();

    void setBizUuid(String bizUuid);

    String getOpType();

    void setOpType(String opType);

    String getOriginMsgId();

    void setOriginMsgId(String originMsgId);

    String getTitle();

    void setTitle(String title);
}
