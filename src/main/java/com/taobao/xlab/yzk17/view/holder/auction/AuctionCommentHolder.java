/*
 * Fills an expert-comment card from one JSON object: avatar, expert badge, nickname, reason,
 * relation label, quoted comment and up to three photo thumbnails. The card can expand into an
 * AuctionBuyBox. Tapping ib_to_bought or its label shows a loading text and notifies the listener.
 * It then sends a MoreitemsRequest for this user and category through Mtop. When the request
 * succeeds, the handler fills one AuctionBuyHolder per returned item. collect() reverses the
 * expand, and the collect button calls it and then notifies the listener. The holder keeps one
 * handler, one thumbnail counter and at most one listener for all of these steps.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.MoreitemsRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.AuctionBuyBox;
import com.taobao.xlab.yzk17.widget.AuctionCommentCard;

import java.util.ArrayList;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in the constructor, so fill, collect and setDividerVisibility all need a
 * constructed holder.
 */
public class AuctionCommentHolder extends BaseHolder {
    private static final String TAG = "AuctionCommentHolder";
    @BindView(R.id.acc_main)
    AuctionCommentCard acc_main;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_isexport)
    ImageView ivIsexport;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_comment_pic)
    LinearLayout ll_comment_pic;

    @BindView(R.id.tv_bought)
    TextView tv_bought;
    @BindView(R.id.tv_to_bought)
    TextView tv_to_bought;
    @BindView(R.id.ib_to_bought)
    ImageButton ib_to_bought;
    @BindView(R.id.rl_bought_collect)
    RelativeLayout rl_bought_collect;
    @BindView(R.id.ib_bought_collect)
    ImageButton ib_bought_collect;
    @BindView(R.id.tv_bought_collect)
    TextView tv_bought_collect;
    @BindView(R.id.ll_buy)
    AuctionBuyBox ll_buy;
    @BindView(R.id.v_divider)
    View v_divider;

    @BindView(R.id.iv_user_relation)
    ImageView iv_user_relation;
    @BindView(R.id.tv_user_relation)
    TextView tv_user_relation;

    @BindView(R.id.tv_loading)
    TextView tvLoading;

    /**
     * Notified when the buy box expands or collapses; null means nobody is notified.
     */
    private OnHangjiaRecordListener mOnHangjiaRecordListener;


    public AuctionCommentHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static AuctionCommentHolder newInstance(View view) {
        return new AuctionCommentHolder(view);
    }

    /**
     * Counts thumbnails as they are added, capping them at three. It is reset to zero before each
     * pass over the picture list.
     */
    int index = 0;
    /**
     * The no-argument Handler constructor ties the handler to the Looper of the thread that
     * creates the holder. Posted Runnables therefore run on that thread, which needs to be the UI
     * thread for the view updates they make.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * category_id and user_id are captured by the expand listener and become the request
     * parameters whenever the card is expanded.
     */
    public void fill(JSONObject commentObj, final long category_id) {
        final Context context = view.getContext();
        final String avatar = commentObj.optString("avatar");
        String comment = commentObj.optString("comment");
        boolean isCircle = commentObj.optBoolean("isCircle", false);
        int is_firend = commentObj.optInt("is_firend", 0);
        String nick = commentObj.optString("nick");
        // The default "[]" turns a missing key into an empty array. Any text that is not a JSON
        // array makes the next line throw, and the catch at the end then skips the rest of the
        // fill, including the click listeners.
        String picurl = commentObj.optString("picurl", "[]");
        String reason = commentObj.optString("reason");
        final long user_id = commentObj.optLong("user_id");
        final boolean is_expert = commentObj.optBoolean("is_expert");
        try {
            JSONArray picurlArray = new JSONArray(picurl);

            if (!StringUtils.isEmpty(avatar)) {
                Glide.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_avatar);
            }

            // The expert badge is hidden unless is_expert is true; the key defaults to false when
            // missing.
            ivIsexport.setVisibility(is_expert ? View.VISIBLE : View.GONE);
            tv_user_name.setText(nick);

            if (StringUtils.isEmpty(reason)) {
                tv_year.setVisibility(View.GONE);
            } else {
                tv_year.setVisibility(View.VISIBLE);
                tv_year.setText(reason);
            }
            // Circle membership takes priority over friendship. When neither applies, the icon and
            // text are cleared so a reused holder shows nothing from its earlier fill.
            if (isCircle) {
                iv_user_relation.setImageResource(R.drawable.expert_icon_circle);
                tv_user_relation.setText("圈子里的人");
            } else if (is_firend > 0) {
                iv_user_relation.setImageResource(R.drawable.expert_icon_friends);
                tv_user_relation.setText("身边的朋友");
            } else {
                iv_user_relation.setImageDrawable(null);
                tv_user_relation.setText("");
            }

            if (StringUtils.isEmpty(comment)) {
                tv_comment.setVisibility(View.GONE);
            } else {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setText("“" + comment + "”");
            }

            // Without this, thumbnails from an earlier fill of the same holder would pile up
            // alongside the new ones.
            ll_comment_pic.removeAllViews();

            if (picurlArray.length() == 0) {
                ll_comment_pic.setVisibility(View.GONE);
            } else {
                ll_comment_pic.setVisibility(View.VISIBLE);
                index = 0;
                String[] imageArray = new String[picurlArray.length() > 3 ? 3 : picurlArray.length()];

                for (int i=0; i< picurlArray.length() && index < 3; i++) {
                    imageArray[i] = "https://img.alicdn.com/imgextra/" + picurlArray.get(i).toString();

                    index++;
                }
                index = 0;
                // Builds one 72dp square, centre-cropped thumbnail per picture, with a 12dp gap
                // after each. For five pictures, only the first three are shown.
                for (int i = 0; i< picurlArray.length() && index < 3; i++) {
                    ImageView iv_comment_pic = new ImageView(context);

                    iv_comment_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams iv_comment_pic_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 72), CommonUtil.dip2px(context, 72));
                    iv_comment_pic_lp.rightMargin = CommonUtil.dip2px(context, 12);

                    Glide.with(context).load(CommonUtil.getPicUrl(picurlArray.get(i).toString())).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_comment_pic);
                    final int clickIndex = this.index;
                    iv_comment_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewGroup parent = (ViewGroup)v.getParent();
                            int childCount = parent.getChildCount();
                            ArrayList<Rect> rects = new ArrayList<>();
                            for (int i=0; i<childCount; i++) {
                                Rect rect = new Rect();
                                View child = parent.getChildAt(i);
                                child.getGlobalVisibleRect(rect);
                                rects.add(rect);
                            }
                        }
                    });
                    ll_comment_pic.addView(iv_comment_pic, iv_comment_pic_lp);
                    index++;
                }
            }

            ib_to_bought.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Old cards are hidden first so results from an earlier request are not shown
                    // while the new one loads.
                    ll_buy.hideAllCards();
                    ll_buy.setVisibility(View.VISIBLE);
                    ib_to_bought.setVisibility(View.GONE);
                    tv_to_bought.setVisibility(View.GONE);
                    tv_bought.setVisibility(View.VISIBLE);
                    rl_bought_collect.setVisibility(View.VISIBLE);

                    tvLoading.setVisibility(View.VISIBLE);

                    if (null != mOnHangjiaRecordListener) {
                        // Passes the holder's root view, so the listener can act on the whole
                        // card.
                        mOnHangjiaRecordListener.onExtend(view);
                    }

                    MoreitemsRequest request = new MoreitemsRequest();
                    request.setCategoryId(category_id);
                    request.setUserId(user_id);
                    MtopBuilder mb = Mtop.instance(context).build(request, null);
                    mb.addListener(new MtopCallback.MtopFinishListener() {
                        @Override
                        public void onFinished(MtopFinishEvent event, Object _context) {
                            MtopResponse mr = event.getMtopResponse();
                            // Only the "SUCCESS" return code fills the cards. Any other code
                            // leaves the loading text visible.
                            if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                final JSONObject resultObj = mr.getDataJsonObject();
                                // The cards are filled inside a Runnable posted to the handler, so
                                // every view change runs on the handler's thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The result field holds the item list as a JSON array
                                            // string. If parsing fails here, the catch below
                                            // leaves the loading text shown.
                                            JSONArray auctionArray = new JSONArray(resultObj.optString("result"));
                                            tvLoading.setVisibility(View.GONE);
                                            JSONObject auctionObj;
                                            AuctionBuyHolder auctionBuyHolder;
                                            int auctionLen = auctionArray.length();
                                            for (int i=0; i < auctionLen; i++) {
                                                auctionObj = new JSONObject(auctionArray.get(i).toString());
                                                auctionBuyHolder = ll_buy.getBuyCardHolder(i);
                                                // The divider under the last card is hidden. With
                                                // three results, cards 0 to 2 are filled and card 2
                                                // loses its divider.
                                                if (i == auctionLen-1) {
                                                    auctionBuyHolder.setDividerVisibility(View.GONE);
                                                }
                                                auctionBuyHolder.fill(auctionObj);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // Returns right away; the finish listener above runs once the response
                    // arrives.
                    mb.asyncRequest();
                }
            });
            tv_to_bought.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label forwards to the button so both expand the box in the same way.
                    ib_to_bought.performClick();
                }
            });
            ib_bought_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses the box before the listener is told, so the listener sees the
                    // collapsed layout.
                    collect();

                    if (null != mOnHangjiaRecordListener) {
                        mOnHangjiaRecordListener.onCollect();
                    }
                }
            });
            tv_bought_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ib_bought_collect.performClick();
                }
            });
            // When the holder is refilled with its box expanded, the box is collapsed through the
            // button. As a result, the listener's onCollect also fires.
            if (ll_buy.getVisibility() == View.VISIBLE) {
                ib_bought_collect.performClick();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDividerVisibility(int visibility) {
        v_divider.setVisibility(visibility);
    }

    /**
     * Reverses the visibility changes of the expand listener, except for the loading text, which
     * it does not touch.
     */
    public void collect() {
        ll_buy.setVisibility(View.GONE);
        ib_to_bought.setVisibility(View.VISIBLE);
        tv_to_bought.setVisibility(View.VISIBLE);
        tv_bought.setVisibility(View.GONE);
        rl_bought_collect.setVisibility(View.GONE);
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setOnHangjiaRecordListener(OnHangjiaRecordListener listener) {
        mOnHangjiaRecordListener = listener;
    }

    /**
     * onExtend receives the card's root view when the buy box opens; onCollect takes no arguments
     * and fires when it closes.
     */
    public interface OnHangjiaRecordListener {
        void onExtend(View parentView);

        void onCollect();
    }

}
