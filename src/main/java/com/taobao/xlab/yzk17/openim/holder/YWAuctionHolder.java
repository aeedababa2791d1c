/*
 * Shows a custom chat message that shares a product item. fill decodes the item id, picture, title
 * and price from a JSON string nested inside the body's JSON, caches that model on the message,
 * and then fills the card, or hides it when there is no item id. lastItemId keeps the item id of
 * the last bound message, and the card's click listener reads it to open WebViewActivity on a
 * detail page. currentIsSelf remembers which chat side the layout is set for, so the bubble and
 * margins are rebuilt only when the side changes.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.openim.model.YWAuctionModel;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

public class YWAuctionHolder extends BaseHolder {
    @BindView(R.id.ll_auction)
    LinearLayout llAuction;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set on each fill that has a non-empty item id and read at click time, so a tap opens the
     * item last shown in this row.
     */
    private String lastItemId;
    /**
     * Starts true because the constructor already applies the -36dp left margin that fill uses for
     * the sender's own messages.
     */
    private boolean currentIsSelf = true;

    public YWAuctionHolder(View view, final Context context) {
        this.view = view;
        ButterKnife.bind(this, view);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // The card is the screen width less 24dp. For example, 1080px at density 3 gives 1080 - 72
        // = 1008px, with margins of -108px left and 36px top.
        width = (int) (width - 24 * density);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) (-36 * density), (int) (12 * density), 0, 0);
        llAuction.setLayoutParams(layoutParams);

        llAuction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(lastItemId)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The given Context need not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + lastItemId);
                    context.startActivity(intent);
                }
            }
        });
    }

    public void fill(Fragment fragment, YWMessage ywMessage, boolean isSelf) {
        YWCustomMessageBody messageBody = (YWCustomMessageBody) ywMessage.getMessageBody();
        YWAuctionModel model;
        Object data = messageBody.getExtraData();
        if (data != null && data instanceof YWAuctionModel) {
            model = (YWAuctionModel) data;
        } else {
            model = new YWAuctionModel();
            try {
                String content = messageBody.getContent();
                JSONObject obj = new JSONObject(content);
                // getString throws when the content key is missing, and the catch then leaves
                // every field unset. The field holds a second JSON document as a string, hence the
                // second parse.
                String contentStr = obj.getString("content");
                JSONObject contentObj = new JSONObject(contentStr);
                model.setItemId(contentObj.optString("itemId"));
                model.setPicUrl(contentObj.optString("picUrl"));
                model.setPrice(contentObj.optString("price"));
                model.setTitle(contentObj.optString("title"));
            } catch(Exception e) {}
            ywMessage.getMessageBody().setExtraData(model);
        }

        // Without an item id there is nothing to show or open, so the whole card is removed from
        // the layout.
        if (TextUtils.isEmpty(model.getItemId())) {
            llAuction.setVisibility(View.GONE);
        } else {
            lastItemId = model.getItemId();
            llAuction.setVisibility(View.VISIBLE);

            String title = model.getTitle();
            String picUrl = model.getPicUrl();
            String price = model.getPrice();

            Glide.with(fragment.getActivity())
                    .load(CommonUtil.getPicUrl(picUrl, 120, 120, 90))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);

            tvTitle.setText(title);
            tvPrice.setText(fragment.getActivity().getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(price));


            // Clearing the opposite alignment rule with 0 stops both ALIGN_PARENT rules from being
            // active at once after a side switch; messages on the same side as the previous one
            // leave the layout untouched.
            if (currentIsSelf != isSelf) {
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
                currentIsSelf = isSelf;
            }
        }
    }

}
