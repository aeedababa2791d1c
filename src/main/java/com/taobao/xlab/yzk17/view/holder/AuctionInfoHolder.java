/*
 * Renders one chat row whose message is a JSON string with itemid and content fields. fill parses
 * the message and shows content through CommonUtil.sepNumber. Tapping the text opens
 * WebViewActivity on a detail-page URL built from itemid, and the avatar is loaded with Glide.
 * Tapping the avatar plays a pulse animation, and when it ends a QinwenEvent carrying "systemHelp"
 * is posted on the default EventBus.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionInfoHolder extends BaseHolder {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public AuctionInfoHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static AuctionInfoHolder newInstance(View view) {
        return new AuctionInfoHolder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        // Final so the anonymous click listeners can capture it.
        final Context context = view.getContext();
        try {
            // An empty or null message skips everything, so text, image and listeners set by an
            // earlier fill on this view remain.
            if(!StringUtils.isEmpty(defaultItem.getMsg())) {

                JSONObject msgObj = new JSONObject(defaultItem.getMsg());
                // optString returns "" for a missing key, so a message without itemid still opens
                // the page, with an empty id.
                final String itemid = msgObj.optString("itemid");
                String content = msgObj.optString("content");
                tvMsg.setText(CommonUtil.sepNumber(content));
                tvMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,WebViewActivity.class);
                        intent.putExtra("url",
                                "https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemid);
                        context.startActivity(intent);
                    }
                });
                Glide.with(context).load(defaultItem.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is posted from onAnimationEnd, so it waits for the pulse to
                        // finish.
                        AnimateUtil.addPulseAnimation(ivAvatar, 0, 500, new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("systemHelp"));
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });

                    }
                });
            }
        } catch (JSONException e) {
            // A message that is not valid JSON fails in the constructor before any view is
            // changed, and the error is only printed.
            e.printStackTrace();
        }

    }
}
