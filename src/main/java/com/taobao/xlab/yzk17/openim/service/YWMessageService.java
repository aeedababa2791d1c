/*
 * Builds and sends custom card messages in an IM conversation, and reads incoming ones. Each send
 * method puts a "type" key, and usually a "content" key, into a JSON object. It stores that JSON
 * as the content of a YWCustomMessageBody, sets a summary text, creates a Message through
 * YWMessageChannel and hands it to the conversation's message sender. On the receiving side,
 * isSelfMessage compares a message's author with the logged-in user. For keyword-hit cards, the
 * first hit becomes an asynchronous MessageHintRequest over Mtop, and the caller's listener
 * receives the result. No state is kept between calls.
 */
package com.taobao.xlab.yzk17.openim.service;

import android.text.TextUtils;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.MessageHintRequest;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YWMessageService {
    //---------------发送不同类型的卡片消息---------------------
    //聊天助手，对发送消息的文字的分析
    public static void sendRecipeMarkMessage(YWConversation conversation, String originText, Object tags, long msgId) {
        // The card holds type Hit_Text, the original text as content and the tags object under
        // keywordHit. If a put throws a JSONException, it is dropped and the card goes out with
        // only the keys added before it.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "Hit_Text");
            customJson.put("content", originText);
            customJson.put("keywordHit", tags);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        // The original text also serves as the summary string of this card.
        messageBody.setSummary(originText);
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        // The caller-supplied msgId is set on the created message before it is sent.
        message.setMsgId(msgId);
        // The second argument here is 20 * 60 = 1200, while every other send method in this class
        // passes 20 * 1000 = 20000. The third argument is null in all of them.
        conversation.getMessageSender().sendMessage(message, 20 * 60, null);
    }

    public static void sendRecipeMessage(YWConversation conversation, JSONObject recipe, String summary) {
        // The recipe JSON is nested under content, and the caller chooses the summary text.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "Recipe");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(summary);
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendAuctionMessage(YWConversation conversation, JSONObject recipe) {
        // The card has the same shape as the recipe card but with type Auction. Its summary comes
        // from the im_auction_tip string resource, read through the global context.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "Auction");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(GlobalServiceProxy.getGlobalContext().getString(R.string.im_auction_tip));
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendDateMessage(YWConversation conversation, JSONObject recipe) {
        // The date cards differ only in type (date_step, date_accept, date_abort) and in the
        // string resource used as summary.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "date_step");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(GlobalServiceProxy.getGlobalContext().getString(R.string.im_date_send));
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendDateAcceptMessage(YWConversation conversation, JSONObject recipe) {
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "date_accept");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(GlobalServiceProxy.getGlobalContext().getString(R.string.im_date_accept));
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendDateAbortMessage(YWConversation conversation) {
        // The abort card carries no content key, only its type.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "date_abort");
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(GlobalServiceProxy.getGlobalContext().getString(R.string.im_date_abort));
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendDateResultMessage(YWConversation conversation, JSONObject recipe) {
        // The summary is the fixed literal rather than a string resource. The backward variant
        // below differs only in its type value.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "pk_steps_result");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary("约步结果");
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendDateResultBackMessage(YWConversation conversation, JSONObject recipe) {
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "pk_steps_result_backward");
            customJson.put("content", recipe);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary("约步结果");
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }

    public static void sendFriendMessage(YWConversation conversation, String aliId) {
        // Content is the aliId string itself, not a nested JSON object.
        YWCustomMessageBody messageBody = new YWCustomMessageBody();
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("type", "add_friend");
            customJson.put("content", aliId);
        } catch (JSONException e1) {
        }
        messageBody.setContent(customJson.toString());
        messageBody.setSummary(GlobalServiceProxy.getGlobalContext().getString(R.string.im_friend_tip));
        Message message = (Message) YWMessageChannel.createCustomMessage(messageBody);
        conversation.getMessageSender().sendMessage(message, 20 * 1000, null);
    }


    //------------------------------------------解析不同类型的卡片消息---------------------------
    public static boolean isSelfMessage(YWMessage message) {
        String userId = IMAutoLoginInfoStoreUtil.getLoginUserId();
        // The explicit null check is needed because TextUtils.equals treats two nulls as equal.
        // Without it, a missing login id and a message with no author would count as the user's
        // own message.
        return (userId != null) && TextUtils.equals(userId, message.getAuthorUserId());
    }

    /*
     * 对消息中命中的第一个关键词请求提示
     */
    public static void analyseKeywordHit(JSONArray keywordHits, YWConversation conversation, MtopListener listener) {
        // A null or empty array returns at once, so no request is made and the listener is never
        // called.
        if (keywordHits == null || keywordHits.length() <= 0)
            return;
        try {
            // Only the first hit is used. optString gives "" and optInt gives 0 for missing keys.
            // Any exception, such as a first element that is not an object, is swallowed and no
            // request is sent.
            JSONObject keywordHit = keywordHits.getJSONObject(0);
            String keyword = keywordHit.optString("keyword");
            int keywordType = keywordHit.optInt("keywordType");

            requestKeywordHit(keyword, keywordType, listener);
        } catch (Exception e) {
        }
    }

    public static void requestKeywordHit(String keyword, int keywordType, MtopListener listener) {
        MessageHintRequest request = new MessageHintRequest();
        request.setMessage(keyword);
        request.setSubMessageType(keywordType);
        // The request is built with the application context and a null second argument.
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);

        // The listener is registered before asyncRequest, so it is in place when the request
        // starts.
        mb.addListener(listener);
        mb.asyncRequest();
    }
}
