/*
 * Renders one contact-list row from a JSON record and decides what tapping it does. fill reads the
 * avatar, nicknames, time, type and pk status, loads the avatar through Glide into the round
 * image, and sets the text and badge states. The type value drives both what is shown and what the
 * listeners do. Type 1 rows open a chat on long press and a friend page on tap, and type 2 opens
 * QinwenActivity. Type 3 sends an auction message to the friend and posts close events to three
 * other screens, and any other type ignores taps.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AuctionDetailActivity;
import com.taobao.xlab.yzk17.activity.FriendActivity;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.activity.good.AuctionFragment;
import com.taobao.xlab.yzk17.activity.good.ShareActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友申请holder
 */
public class AddRequestHolder extends BaseHolder {
    private static final String TAG = "AddRequestHolder";
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.imgViewVs)
    ImageView imgViewVs;

    public AddRequestHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static AddRequestHolder newInstance(View view) {
        return new AddRequestHolder(view);
    }

    public void fill(final JSONObject addRequest) {
        // Absent keys read as 0, empty string or false, so a record with no type gets a row whose
        // clicks do nothing, while the badge and time still follow the type < 3 rule.
        final long userId = addRequest.optLong("friendUserId");
        final String avatar = addRequest.optString("avatar");
        final String nick = addRequest.optString("nick");
        final String time = addRequest.optString("time");
        final int type = addRequest.optInt("type");
        final String friendTaobaoNick = addRequest.optString("friendTaobaoNick");
        final String groupName = addRequest.optString("groupName");
        int pkStatus = addRequest.optInt("pkStatus");
        final boolean isDiary = addRequest.optBoolean("isDiary", false);
        final String friendNick = addRequest.optString("friendNick");
        final String auctionData = addRequest.optString("auctionData");

        Glide.with(YzkApplication.context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        tvNick.setText(nick);
        // The badge shows only for pk rows below type 3. For example, pkStatus 3 with type 1 gives
        // a visible yellow badge at half opacity, pkStatus 2 gives a gray one at full opacity, and
        // pkStatus 0 hides it.
        imgViewVs.setVisibility(pkStatus > 0 && type < 3 ? View.VISIBLE : View.GONE);
        imgViewVs.setImageResource(pkStatus == 1 || pkStatus == 3 ? R.drawable.mark_icon_vs_yellow : R.drawable.mark_icon_vs_gray);
        imgViewVs.setAlpha(pkStatus == 3 ? 0.5f : 1f);
        tvTime.setText(CommonUtil.analyzeTime(time));
        // Time is hidden for type 3 and up, and also when the record has no time, even though
        // analyzeTime was still called with the empty string.
        tvTime.setVisibility(!TextUtils.isEmpty(time) && type < 3 ? View.VISIBLE : View.GONE);

        // Both listeners are set again on every fill, so a reused row acts on the values captured
        // from its latest record.
        rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (type == 1) {
                    YWSampleHelper.getInstance().openChattingActivity(view.getContext(), friendTaobaoNick);
                }
                // A type 1 long press is consumed, so the click listener does not also fire after
                // the chat opens.
                return type == 1;
            }
        });

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type == 1) {
                    Intent intent = new Intent(view.getContext(), FriendActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("nick", nick);
                    intent.putExtra("taobaoNick", friendTaobaoNick);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("isDiary", isDiary);
                    intent.putExtra("friendNick", friendNick);
                    view.getContext().startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(view.getContext(), QinwenActivity.class);
                    view.getContext().startActivity(intent);
                } else if (type == 3) {
                    // registerFriendInfo runs before auctionData is parsed, so auction text that
                    // is not valid JSON leaves the profile registered but opens no chat and posts
                    // no close events.
                    try {
                        YWUserProfile.registerFriendInfo(friendTaobaoNick, nick, avatar, groupName, userId, isDiary, friendNick);
                        YWSampleHelper.getInstance().openAndSendAuctionMessage(
                                view.getContext(), friendTaobaoNick, new JSONObject(auctionData));
                        // The "close" events go to the auction list, auction detail and share
                        // screens only after openAndSendAuctionMessage has returned.
                        EventBus.getDefault().post(new AuctionFragment.AuctionEvent("close"));
                        EventBus.getDefault().post(new AuctionDetailActivity.AuctionDetailEvent("close"));
                        EventBus.getDefault().post(new ShareActivity.ShareEvent("close"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE, letting the list hide the divider on
     * chosen rows.
     */
    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
