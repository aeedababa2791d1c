/*
 * Renders a chat bubble that reports a step-count contest between two users, parsed from a custom
 * message's JSON. fill decodes the payload into a YWDateResultModel and fills in missing avatars
 * from the logged-in user, the contact cache or an async friend-info request. It then sets the
 * result sign, step score, date, crowns and both avatars. Avatar requests write into the model
 * captured when they were issued, and the view is redrawn only if the holder still shows that same
 * model. Tapping the "again" text opens DateActivity aimed at whichever participant is not the
 * logged-in user.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.DateActivity;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.FriendInfoRequest;
import com.taobao.xlab.yzk17.openim.model.YWDateResultModel;
import com.taobao.xlab.yzk17.openim.model.YWRecipeModel;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

public class YWDateResultHolder extends BaseHolder {

    @BindView(R.id.imgViewSign)
    ImageView imgViewSign;

    @BindView(R.id.imgViewMe)
    RoundedImageView imgViewMe;

    @BindView(R.id.imgViewOp)
    RoundedImageView imgViewOp;

    @BindView(R.id.imgViewCrownOp)
    ImageView imgViewCrownOp;

    @BindView(R.id.imgViewCrownMe)
    ImageView imgViewCrownMe;

    @BindView(R.id.tvSteps)
    TextView tvSteps;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvAgain)
    TextView tvAgain;

    @BindView(R.id.rlOp)
    RelativeLayout rlOp;

    /**
     * Model currently shown. The click listener, the avatar getters and the callback check in
     * queryFriendInfo all read it; the listener checks for null, but the getters assume fill has
     * already set it.
     */
    YWDateResultModel model;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the holder; avatar callbacks use it to get back onto that thread before touching
     * views.
     */
    private Handler handler = new Handler();

    public YWDateResultHolder(View view, Context context) {
        this.view = view;
        ButterKnife.bind(this, view);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // Bubble spans the screen minus 24dp, e.g. 1080px at density 3 gives 1080 - 72 = 1008px.
        int maxWidth = (int) (width - 24 * density);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(params);

        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    Intent intent = new Intent(context, DateActivity.class);
                    // Sends the other participant: if the logged-in user is the model's userId,
                    // the friend fields go to DateActivity, otherwise the userId fields do.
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

    public void fill(Fragment fragment, YWMessage msg) {

        // The cast assumes only custom messages reach this holder.
        YWCustomMessageBody customMessageBody = (YWCustomMessageBody) msg.getMessageBody();

        Object o = customMessageBody.getExtraData();

        if (o != null && o instanceof YWRecipeModel) {
            model = (YWDateResultModel) o;
        } else {
            // The content string holds a JSON object whose "content" field is itself a JSON
            // string, hence the two parses below.
            model = new YWDateResultModel();
            try {
                String content = customMessageBody.getContent();

                JSONObject jsonObject = new JSONObject(content);

                String contentObj = jsonObject.getString("content");

                JSONObject contentJson = new JSONObject(contentObj);

                // opt getters leave absent fields at 0 or an empty string instead of throwing.
                model.setUserId(contentJson.optLong("userId"));
                model.setTaobaoNick(contentJson.optString("userTaobaoNick"));
                model.setUserSteps(contentJson.optInt("userSteps"));
                model.setFriendUserId(contentJson.optLong("friendUserId"));
                model.setFriendTaobaoNick(contentJson.optString("friendUserTaobaoNick"));
                model.setFriendUserSteps(contentJson.optInt("friendUserSteps"));

                model.setPkResult(contentJson.optInt("pkResult"));
                model.setPkDate(contentJson.optString("pkDate"));

                SpannableStringBuilder builder = new SpannableStringBuilder("两位好汉再来一局?");

                CharacterStyle span = new ForegroundColorSpan(fragment.getActivity().getResources().getColor(R.color.recipe_point));

                // Colours characters 4 to 9 of the nine-character prompt, that is the last five,
                // "再来一局?".
                builder.setSpan(span, 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                model.setSpannableText(builder);

            } catch (Exception e) {

            }

            // Avatars are resolved in order: the logged-in user's own avatar, then a cached
            // contact's avatar path, then an async request that fills it in later; until that
            // returns, the field stays empty.
            if (TextUtils.isEmpty(model.getAvatar())) {
                if (model.getUserId() == UserLogin.yzkUser.getUserId()) {
                    model.setAvatar(UserLogin.yzkUser.getAvatar());
                } else {
                    IYWContact contact = YWUserProfile.mUserInfo.get(model.getTaobaoNick());
                    if (contact != null && !TextUtils.isEmpty(contact.getAvatarPath())) {
                        model.setAvatar(contact.getAvatarPath());
                    } else {
                        // op 0 targets the userId side.
                        queryFriendInfo(model.getTaobaoNick(), 0);
                    }
                }
            }

            if (TextUtils.isEmpty(model.getFriendAvatar())) {
                if (model.getFriendUserId() == UserLogin.yzkUser.getUserId()) {
                    model.setFriendAvatar(UserLogin.yzkUser.getAvatar());
                } else {
                    IYWContact contactFriend = YWUserProfile.mUserInfo.get(model.getFriendTaobaoNick());
                    if (contactFriend != null && !TextUtils.isEmpty(contactFriend.getAvatarPath())) {
                        model.setFriendAvatar(contactFriend.getAvatarPath());
                    } else {
                        // op 1 targets the friend side.
                        queryFriendInfo(model.getFriendTaobaoNick(), 1);
                    }
                }
            }

            // Stores the model on the message body so later fills can read it from the extra data.
            msg.getMessageBody().setExtraData(model);
            // A pkResult of 0 shows the draw image and the rlOp block; any other value shows the
            // winner image and hides rlOp.
            imgViewSign.setImageResource(model.getPkResult() == 0 ? R.drawable.image_draw : R.drawable.image_winner);
            rlOp.setVisibility(model.getPkResult() == 0 ? View.VISIBLE : View.GONE);
            // Order depends on who is viewing: when the logged-in user is userId, friend steps
            // come first, e.g. userSteps 3000 and friendUserSteps 5000 give "5000 : 3000",
            // otherwise "3000 : 5000".
            tvSteps.setText(model.getUserId() == UserLogin.yzkUser.getUserId() ? (model.getFriendUserSteps() + " : " + model.getUserSteps()) : (model.getUserSteps() + " : " + model.getFriendUserSteps()));
            tvDate.setText(model.getPkDate());
            tvAgain.setText(model.getSpannableText());

            // Both crowns hide only when both step counts are 0, which is also what missing fields
            // parse to.
            if (model.getUserSteps() == 0 && model.getFriendUserSteps() == 0) {
                imgViewCrownOp.setVisibility(View.INVISIBLE);
                imgViewCrownMe.setVisibility(View.INVISIBLE);
            } else {
                imgViewCrownOp.setVisibility(View.VISIBLE);
                imgViewCrownMe.setVisibility(View.VISIBLE);
            }

            renderAvatar();
        }
    }

    /**
     * op selects the model field the returned avatar is written to: 0 sets avatar, any other value
     * sets friendAvatar.
     */
    private void queryFriendInfo(String taobaoNick, final int op) {
        FriendInfoRequest request = new FriendInfoRequest();
        request.setTaobaoNick(taobaoNick);
        // Captured so a late response updates the model that asked for it, even if the holder has
        // since been filled with another message.
        final YWDateResultModel target = model;
        MtopBuilder mtopBuilder = Mtop.instance(GlobalServiceProxy.getGlobalContext()).build(request, null);
        mtopBuilder.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent finishEvent, Object o) {
                MtopResponse mtopResponse = finishEvent.getMtopResponse();
                // Only a SUCCESS return code writes an avatar; other responses leave the field
                // empty and nothing is redrawn.
                if ("SUCCESS".equals(mtopResponse.getRetCode())) {
                    String avatar = mtopResponse.getDataJsonObject().optString("avatar");
                    if (op == 0) {
                        target.setAvatar(avatar);
                    } else {
                        target.setFriendAvatar(avatar);
                    }
                    // Redraws only if the holder still shows the model that issued the request;
                    // otherwise the avatar just stays stored on that model.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //更新ui
                            if (model == target) {
                                renderAvatar();
                            }
                        }
                    });

                }
            }
        });
        mtopBuilder.asyncRequest();
    }

    /**
     * Each call loads whatever URLs the getters return at that moment, including empty ones before
     * a lookup finishes.
     */
    private void renderAvatar() {
        // show avatar
        Glide.with(YzkApplication.context).load(getMeAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewMe);
        Glide.with(YzkApplication.context).load(getOpAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewOp);
    }

    /**
     * imgViewMe shows avatar when pkResult is positive and friendAvatar when it is negative; on a
     * draw it shows friendAvatar if the logged-in user is userId, else avatar.
     */
    private String getMeAvatar() {
        return model.getPkResult() > 0 ?
                model.getAvatar()
                : (model.getPkResult() == 0 ?
                (model.getUserId() == UserLogin.yzkUser.getUserId() ? model.getFriendAvatar() : model.getAvatar())
                :
                model.getFriendAvatar());
    }

    /**
     * Mirror of getMeAvatar, so the two image views always get opposite participants: positive
     * pkResult puts friendAvatar here, negative puts avatar, and a draw puts avatar here when the
     * logged-in user is userId, otherwise friendAvatar.
     */
    private String getOpAvatar() {
        return model.getPkResult() > 0 ?

                model.getFriendAvatar()

                : (model.getPkResult() == 0 ?
                (model.getUserId() == UserLogin.yzkUser.getUserId() ? model.getAvatar() : model.getFriendAvatar())
                :
                model.getAvatar());
    }

}
