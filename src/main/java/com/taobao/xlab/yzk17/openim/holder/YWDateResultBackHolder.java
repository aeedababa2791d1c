/*
 * Binds a chat message that reports a finished date result to a bubble offering a rematch. fill
 * parses the message body once into a YWDateResultBackModel and builds the highlighted prompt
 * text. It fills both avatars from the logged-in user, the cached contact map or an async
 * friend-info request, then caches the model in the body's extra data. The click listener set in
 * the constructor reads whichever model fill last stored and opens DateActivity for the
 * participant who is not the logged-in user.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.DateActivity;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.FriendInfoRequest;
import com.taobao.xlab.yzk17.openim.model.YWDateResultBackModel;
import com.taobao.xlab.yzk17.openim.model.YWRecipeModel;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

public class YWDateResultBackHolder extends BaseHolder {
    @BindView(R.id.tvAgain)
    TextView tvAgain;

    YWDateResultBackModel model;

    public YWDateResultBackHolder(View view, final Context context) {
        this.view = view;
        ButterKnife.bind(this, view);
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        float textMargin = 24; // 左右外边距
        float density = context.getResources().getDisplayMetrics().density;
        // Screen width minus 24dp. For example, 1080px at density 3 gives 1080 - 72 = 1008px.
        int textMaxWidth = (int) (maxWidth - textMargin * density);
        // The fixed width caps the bubble while its height wraps the content.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(textMaxWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rllp);
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first fill do nothing.
                if (model != null) {
                    Intent intent = new Intent(context, DateActivity.class);
                    // If the logged-in user is the message's user, the friend's details are
                    // passed; otherwise the message user's are, so the activity opens for the
                    // other participant.
                    if (model.getUserId() == UserLogin.yzkUser.getUserId()) {
                        intent.putExtra("taobaoNick", model.getFriendTaobaoNick());
                        intent.putExtra("avatar", model.getFriendAvatar());
                        intent.putExtra("userId", model.getFriendUserId());
                    } else {
                        intent.putExtra("taobaoNick", model.getTaobaoNick());
                        intent.putExtra("avatar", model.getAvatar());
                        intent.putExtra("userId", model.getUserId());
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    public void fill(final Fragment fragment, YWMessage message) {
        YWCustomMessageBody messageBody = (YWCustomMessageBody) message.getMessageBody();
        Object data = messageBody.getExtraData();
        // A cached model is shown directly; its avatars may have been filled in since by
        // queryFriendInfo.
        if (data != null && data instanceof YWDateResultBackModel) {
            model = (YWDateResultBackModel) data;
            tvAgain.setText(model.getSpannableText());
        } else {
            model = new YWDateResultBackModel();
            try {
                String content = messageBody.getContent();
                JSONObject contentJsonObj = new JSONObject(content);
                String itemStr = contentJsonObj.getString("content");
                JSONObject itemData = new JSONObject(itemStr);
                model.setUserId(itemData.optLong("userId"));
                model.setTaobaoNick(itemData.optString("userTaobaoNick"));
                model.setUserSteps(itemData.optInt("userSteps"));
                model.setFriendUserId(itemData.optLong("friendUserId"));
                model.setFriendTaobaoNick(itemData.optString("friendUserTaobaoNick"));
                model.setFriendUserSteps(itemData.optInt("friendUserSteps"));
                model.setPkResult(itemData.optInt("pkResult"));
                model.setPkDate(itemData.optString("pkDate"));

                // The string has 9 characters, and the span from 4 up to (not including) 9 colours
                // the last five, the question mark included.
                SpannableStringBuilder builder = new SpannableStringBuilder("两位好汉再来一局?");
                // Needs the fragment attached to an activity. If it is not, the exception is
                // caught below and the spannable text keeps the model's default.
                CharacterStyle span = new ForegroundColorSpan(fragment.getActivity().getResources().getColor(R.color.recipe_point));
                builder.setSpan(span, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                model.setSpannableText(builder);
            } catch (Exception e) {
            }
            // Each avatar is resolved in order: the logged-in user's own avatar, then the cached
            // contact's avatar path, then an async request that fills the model later.
            if (TextUtils.isEmpty(model.getAvatar())) {
                if (model.getUserId() == UserLogin.yzkUser.getUserId()) {
                    model.setAvatar(UserLogin.yzkUser.getAvatar());
                } else {
                    IYWContact ywContact = YWUserProfile.mUserInfo.get(model.getTaobaoNick());
                    if (ywContact != null && !TextUtils.isEmpty(ywContact.getAvatarPath())) {
                        model.setAvatar(ywContact.getAvatarPath());
                    } else {
                        // op 0 makes the callback write the user's avatar. The result is only
                        // stored on the model and is not rendered here.
                        queryFriendInfo(model.getTaobaoNick(), 0);
                    }
                }
            }
            // The same lookup for the friend's side; op 1 makes the callback write the friend
            // avatar.
            if (TextUtils.isEmpty(model.getFriendAvatar())) {
                if (model.getFriendUserId() == UserLogin.yzkUser.getUserId()) {
                    model.setFriendAvatar(UserLogin.yzkUser.getAvatar());
                } else {
                    IYWContact ywContact = YWUserProfile.mUserInfo.get(model.getFriendTaobaoNick());
                    if (ywContact != null && !TextUtils.isEmpty(ywContact.getAvatarPath())) {
                        model.setFriendAvatar(ywContact.getAvatarPath());
                    } else {
                        queryFriendInfo(model.getFriendTaobaoNick(), 1);
                    }
                }
            }
            // 将解析结果缓存到消息的自定义数据中
            message.getMessageBody().setExtraData(model);
            // The text is set after caching, so both paths show the model's spannable text.
            tvAgain.setText(model.getSpannableText());
        }
    }

    private void queryFriendInfo(String taobaoNick, final int op) {// op 0:own 1:friend
        FriendInfoRequest request = new FriendInfoRequest();
        request.setTaobaoNick(taobaoNick);
        MtopBuilder mb = Mtop.instance(GlobalServiceProxy.getGlobalContext()).build(request, null);
        // Captured so the avatar lands on the model this request was made for, even if fill later
        // replaces model.
        final YWDateResultBackModel target = model;
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                // On failure the avatar stays empty. The model is already cached in the message,
                // so later fills take the cached path and do not ask again.
                if ("SUCCESS".equals(mr.getRetCode())) {
                    String avatar = mr.getDataJsonObject().optString("avatar");
                    if (op == 0) {
                        target.setAvatar(avatar);
                    } else {
                        target.setFriendAvatar(avatar);
                    }
                }
            }
        });
        mb.asyncRequest();
    }
}
