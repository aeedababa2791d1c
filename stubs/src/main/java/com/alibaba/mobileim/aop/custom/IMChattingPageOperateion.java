// Stand-in for the IM SDK's chat page operation advice: the defaults the chat page uses when the
// app's advice doesn't override them.
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.List;

public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    public boolean showDefaultBarItems(YWConversation conversation) {
        return true;
    }

    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public int getFastReplyResId(YWConversation conversation) {
        return 0;
    }

    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public int getRecordResId(YWConversation conversation) {
        return 0;
    }

    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return null;
    }

    public View getCustomUrlView(Fragment fragment, YWMessage message, String goodsId, YWConversation conversation) {
        return null;
    }

    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    public int getCustomViewTypeCount() {
        return 0;
    }

    /** -1: not a custom view. */
    public int getCustomViewType(YWMessage message) {
        return -1;
    }

    public boolean needHideHead(int type) {
        return false;
    }

    public boolean needHideName(int type) {
        return false;
    }

    /** null: the chat page shows the message itself. */
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType, YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return false;
    }

    public boolean onNumberClick(Activity activity, String number, View widget) {
        return false;
    }

    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> items) {
        return items;
    }

    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String time) {
        return time;
    }

    public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String msg) {
        return msg;
    }

    public int getMessageShowAtLeftOrRight(Fragment fragment, YWMessage message, YWConversation conversation, String selfId) {
        return 0;
    }

    /** true: the app handled the send itself. */
    public boolean onSendButtonClick(Fragment fragment, YWConversation conversation, String content) {
        return false;
    }

    public boolean onResendMessage(Fragment fragment, YWMessage message, YWConversation conversation) {
        return false;
    }
}
