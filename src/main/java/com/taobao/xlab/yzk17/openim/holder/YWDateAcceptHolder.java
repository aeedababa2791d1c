/*
 * Shows a chat message about a step challenge between two users. fill decodes the date, both
 * avatars and a date sign from nested JSON in the body, caches the model on the message and also
 * keeps it in a field. It then puts the bubble on the right or left depending on isSelf and loads
 * the conversation contact's avatar and the logged-in user's avatar. Last, it writes a two-line
 * notice whose wording depends on the date sign and whose weekday comes from the message date.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.openim.model.YWDateAcceptModel;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YWDateAcceptHolder extends BaseHolder {
    @BindView(R.id.ll_auction)
    LinearLayout llAuction;
    @BindView(R.id.imgViewMe)
    ImageView imgViewMe;
    @BindView(R.id.imgViewYzkLeft)
    ImageView imgViewYzkLeft;
    @BindView(R.id.imgViewOp)
    ImageView imgViewOp;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Holds the model of the most recently bound message; each fill replaces it before it is used.
     */
    private YWDateAcceptModel model;

    /**
     * Turns full weekday names into their short forms for the notice text. The empty-key entry
     * maps an empty weekday to an empty string, while any other unmapped value makes get return
     * null, which string concatenation writes as null.
     */
    private static Map<String, String> XINGQI_TO_ZHOU_MAP = new HashMap<String, String>(){{
        put("星期日", "周日");
        put("星期一", "周一");
        put("星期二", "周二");
        put("星期三", "周三");
        put("星期四", "周四");
        put("星期五", "周五");
        put("星期六", "周六");
        put("", "");
    }};

    public YWDateAcceptHolder(View view, final Context context) {
        this.view = view;
        ButterKnife.bind(this, view);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (width - 24 * density);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These starting margins match the own-message branch of fill; at density 3 they are
        // -108px left and 36px top.
        layoutParams.setMargins((int) (-36 * density), (int) (12 * density), 0, 0);
        llAuction.setLayoutParams(layoutParams);

    }

    public void fill(Fragment fragment, YWMessage ywMessage, boolean isSelf) {
        YWCustomMessageBody messageBody = (YWCustomMessageBody) ywMessage.getMessageBody();
        Object data = messageBody.getExtraData();
        if (data != null && data instanceof YWDateAcceptModel) {
            model = (YWDateAcceptModel) data;
        } else {
            model = new YWDateAcceptModel();
            try {
                String content = messageBody.getContent();
                JSONObject obj = new JSONObject(content);
                String contentStr = obj.getString("content");
                JSONObject contentObj = new JSONObject(contentStr);
                model.setDate(contentObj.optString("date"));
                model.setFromAvatar(contentObj.optString("fromAvatar"));
                model.setToAvatar(contentObj.optString("toAvatar"));
                // optInt gives 0 when pkDateSign is missing, which selects the already-started
                // wording below.
                model.setDateSign(contentObj.optInt("pkDateSign"));
            } catch(Exception e) {}
            ywMessage.getMessageBody().setExtraData(model);
        }

        // Unlike the auction card, the side layout is applied again on every fill, and the
        // opposite ALIGN_PARENT rule is cleared with 0 so only one alignment stays active.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llAuction.getLayoutParams();
        if (isSelf) {
            tvContent.setBackgroundResource(R.drawable.chat_bubble_right);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            llParams.setMargins(-CommonUtil.dip2px(fragment.getContext(), 36), CommonUtil.dip2px(fragment.getContext(), 12), 0, 0);
        } else {
            tvContent.setBackgroundResource(R.drawable.chat_bubble_left);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            llParams.setMargins(-CommonUtil.dip2px(fragment.getContext(), 48), CommonUtil.dip2px(fragment.getContext(), 12), 0, 0);
        }
        tvContent.setLayoutParams(params);
        llAuction.setLayoutParams(llParams);

        YWSampleHelper sampleHelper = YWSampleHelper.getInstance();
        // The contact avatar is loaded only while the IM kit exists. The conversation is looked up
        // by the message's conversation id, and its body is cast to a one-to-one body to reach the
        // contact, whose profile is then fetched again through YWLogin's kit.
        if (sampleHelper.getIMKit() != null) {
            YWConversation conversation = sampleHelper.getIMKit().getConversationService().getConversationByConversationId(ywMessage.getConversationId());
            IYWContact ywContact = ((YWP2PConversationBody)conversation.getConversationBody()).getContact();
            ywContact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), ywContact.getUserId(), ywContact.getAppKey());
            // Glide is given the application context, so the load is not tied to the fragment's
            // lifecycle.
            Glide.with(YzkApplication.context)
                    .load(ywContact.getAvatarPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgViewMe);
        }
        Glide.with(YzkApplication.context)
                .load(UserLogin.yzkUser.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgViewOp);
        // Sign 0 reports the challenge as started and running until 22:00; any other value
        // announces it as running from early morning until 22:00. Both include the short weekday,
        // so a date on a Wednesday shows 周三.
        if (model.getDateSign() == 0) {
            tvTime.setText("约步已开始，" + XINGQI_TO_ZHOU_MAP.get(DateUtil.parseDateToWeek(model.getDate())) + "截止22:00\n步数多者胜");
        } else {
            tvTime.setText("约步即将开始，" + XINGQI_TO_ZHOU_MAP.get(DateUtil.parseDateToWeek(model.getDate())) + "凌晨至22:00\n步数多者胜");
        }
    }
}
