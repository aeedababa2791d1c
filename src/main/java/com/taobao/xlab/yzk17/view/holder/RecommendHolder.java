/*
 * Renders a recommendation row as a vertical stack of cards, one per group of goods, built
 * entirely in code. build creates the empty padded container for a list row, and fill rebuilds the
 * cards from the item's groups. Each card shows the good at its group's current show index. The
 * change button flips the card with a rotation and advances that shared index in the model.
 * refreshView then rewrites the card's views in place before the card rotates back.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.IconFont;

import org.apache.commons.lang3.StringUtils;

public class RecommendHolder extends BaseHolder {
    private static final String TAG = "RecommendHolder";
    /**
     * Fixed view ids reused by every card. RelativeLayout resolves RIGHT_OF rules among siblings,
     * and refreshView searches only one card's subtree, so repeating the ids across cards does not
     * mix them up.
     */
    @IdRes
    private static int iv_pic_id = 6000;
    @IdRes
    private static int zan_icon_id = 6001;
    @IdRes
    private static int tv_title_id = 6002;
    @IdRes
    private static int tv_reason_id = 6003;
    @IdRes
    private static int iv_material_from_id = 6005;
    @IdRes
    private static int tv_material_price_id = 6007;
    @IdRes
    private static int tv_material_arrive_id = 6008;
    @IdRes
    private static int iv_next_id = 6009;
    @IdRes
    private static int rl_head_id = 6010;

    public RecommendHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static RecommendHolder newInstance(View view) {
        return new RecommendHolder(view);
    }

    /**
     * Creates only the empty container: vertical, 12dp side padding and 13dp bottom padding. Its
     * AbsListView params let it serve as a list row; fill adds the cards later.
     */
    public static View build(Context context) {
        LinearLayout ll_main = new LinearLayout(context);
        ll_main.setOrientation(LinearLayout.VERTICAL);

        ll_main.setPadding(CommonUtil.dip2px(context, 12f), 0, CommonUtil.dip2px(context, 12f), CommonUtil.dip2px(context, 13f));
        AbsListView.LayoutParams ll_main_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ll_main.setLayoutParams(ll_main_lp);
        return ll_main;
    }


    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        // The cast depends on the holder's root being the LinearLayout that build returns.
        LinearLayout ll_main = (LinearLayout) view;
        //为了避免重复添加,此处先清空
        ll_main.removeAllViews();
        // One card per group, in order. An empty group stops the loop, so it and every later group
        // are skipped: with groups sized 2, 0, 3, only the first card is drawn.
        for (int i = 0; i < defaultItem.getGoodsList().size(); i++) {
            final EatGood eatGood = defaultItem.getGoodsList().get(i);
            if (eatGood.getGoodList().size() == 0) {
                break;
            }
            // The shown good comes from the group's stored show index, so after a rebind the card
            // keeps whichever good the change button last selected.
            final Good good = eatGood.getGoodList().get(eatGood.getGoodShowIndex());
            final RelativeLayout rl_head = new RelativeLayout(context);
            rl_head.setId(rl_head_id);


            RelativeLayout.LayoutParams rl_head_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 124f));
            rl_head.setBackgroundResource(R.drawable.border_common);
            rl_head_lp.bottomMargin = CommonUtil.dip2px(context, 6f);
            // Each card is 124dp tall with a 6dp gap below it, and rl_head is the view the change
            // animation flips.
            ll_main.addView(rl_head, rl_head_lp);


            //商品pic
            RoundedImageView iv_pic = new RoundedImageView(context);
            iv_pic.setId(iv_pic_id);

            RelativeLayout.LayoutParams iv_pic_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 123f), CommonUtil.dip2px(context, 122f));
            iv_pic_lp.rightMargin = CommonUtil.dip2px(context, 12f);
            // setMargins replaces all four margins, so the right margin ends up 15dp rather than
            // the 12dp set just above, and the picture is inset 1dp at top and left.
            iv_pic_lp.setMargins(CommonUtil.dip2px(context, 1f), CommonUtil.dip2px(context, 1f), CommonUtil.dip2px(context, 15f), 0);
            iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the left corners are rounded, where the picture meets the card's left edge.
            iv_pic.setCornerRadius(CommonUtil.dip2px(context, 6f), 0, CommonUtil.dip2px(context, 6f), 0);
            rl_head.addView(iv_pic, iv_pic_lp);

            // Nothing is loaded when the picture path is empty. Otherwise the path is appended to
            // the image host prefix.
            if (!StringUtils.isEmpty(good.getPict_url()))
                Glide.with(context)
                        .load("https://img.alicdn.com/imgextra/" + good.getPict_url())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_pic);
            // Tapping the picture opens the good's detail page in WebViewActivity, keyed by its
            // auction id.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + good.getAuctionId());
                    context.startActivity(intent);
                }
            });


            TextView tv_title = new TextView(context);
            tv_title.setId(tv_title_id);

            RelativeLayout.LayoutParams tv_title_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_title_lp.topMargin = CommonUtil.dip2px(context, 16f);
            // Title, reason, source icon and price all sit RIGHT_OF the picture. They are stacked
            // by top margins (16, 43, 92 and 88dp) rather than by rules between them.
            tv_title_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
            tv_title.setTextSize(16);
            tv_title.setTextColor(context.getResources().getColor(R.color.commonText));
            tv_title.setLines(1);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            rl_head.addView(tv_title, tv_title_lp);
            tv_title.setText(good.getTitle());

            //原因与点赞
            RelativeLayout rl_reason = new RelativeLayout(context);

            RelativeLayout.LayoutParams rl_reason_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_reason_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
            rl_reason_lp.topMargin = CommonUtil.dip2px(context, 43f);

            rl_reason_lp.rightMargin = CommonUtil.dip2px(context, 10f);

            rl_head.addView(rl_reason, rl_reason_lp);

            TextView tv_reason = new TextView(context);
            tv_reason.setId(tv_reason_id);
            tv_reason.setTextSize(12);
            tv_reason.setTextColor(context.getResources().getColor(R.color.buttonColor));

            RelativeLayout.LayoutParams tv_reason_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_reason.addView(tv_reason, tv_reason_lp);
            // The leading spaces leave room for the like icon. That icon is added to the same
            // rl_reason with no position rule, so it is drawn over the start of this text.
            tv_reason.setText("      " + good.getReason());


            //点赞图标
            IconFont tv_zan_icon = new IconFont(context);
            tv_zan_icon.setId(zan_icon_id);
            tv_zan_icon.setText(R.string.zan_icon);
            tv_zan_icon.setTextSize(16);
            tv_zan_icon.setTextColor(context.getResources().getColor(R.color.buttonColor));
            RelativeLayout.LayoutParams tv_zan_icon_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A -1dp top margin shifts the icon 1dp upward relative to the reason text.
            tv_zan_icon_lp.topMargin = CommonUtil.dip2px(context, -1f);
            rl_reason.addView(tv_zan_icon, tv_zan_icon_lp);

            //货源icon
            ImageView iv_material_from = new ImageView(context);
            iv_material_from.setId(iv_material_from_id);

            RelativeLayout.LayoutParams iv_material_from_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 17f), CommonUtil.dip2px(context, 17f));
            iv_material_from_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
            iv_material_from_lp.topMargin = CommonUtil.dip2px(context, 92f);

            rl_head.addView(iv_material_from, iv_material_from_lp);

            // The seller type is a key into a table of icon resources; a type with no entry
            // clears the icon.
            iv_material_from.setImageResource(AppConstants.fromIcon(good.getSeller_type()));

            //货源到达价
            LinearLayout ll_arrive = new LinearLayout(context);
            ll_arrive.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams ll_arrive_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_arrive_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
            ll_arrive_lp.topMargin = CommonUtil.dip2px(context, 88f);
            // The 20dp left margin places the price just past the 17dp source icon, which shares
            // the same RIGHT_OF anchor.
            ll_arrive_lp.leftMargin = CommonUtil.dip2px(context, 20f);
            rl_head.addView(ll_arrive, ll_arrive_lp);

            TextView tv_dollor = new TextView(context);
            tv_dollor.setText("￥");
            tv_dollor.setTextSize(12);
            tv_dollor.setTextColor(context.getResources().getColor(R.color.commonText));

            ll_arrive.addView(tv_dollor);

            TextView tv_material_price = new TextView(context);
            tv_material_price.setId(tv_material_price_id);
            tv_material_price.setTextSize(18);
            tv_material_price.setTextColor(context.getResources().getColor(R.color.commonText));

            LinearLayout.LayoutParams tv_material_price_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_material_price_lp.leftMargin = CommonUtil.dip2px(context, 2f);
            ll_arrive.addView(tv_material_price, tv_material_price_lp);
            tv_material_price.setText(good.getPrice());

            //更换按钮
            RelativeLayout rl_next = new RelativeLayout(context);

            RelativeLayout.LayoutParams rl_next_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The button wrapper is pinned to the card's bottom-right corner, 12dp from the right
            // and 11dp from the bottom.
            rl_next_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_next_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl_next_lp.rightMargin = CommonUtil.dip2px(context, 12f);
            rl_next_lp.bottomMargin = CommonUtil.dip2px(context, 11f);
            rl_head.addView(rl_next, rl_next_lp);

            ImageButton iv_next = new ImageButton(context);
            iv_next.setId(iv_next_id);
            iv_next.setBackgroundResource(R.drawable.button_good_change);

            RelativeLayout.LayoutParams iv_next_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 27f), CommonUtil.dip2px(context, 27f));
            rl_next.addView(iv_next, iv_next_lp);
            // Visibility is reset before the check. A group with a single good has nothing to
            // switch to, so its button is hidden.
            iv_next.setVisibility(View.VISIBLE);
            if (defaultItem.getGoodsList().get(i).getGoodList().size() <= 1) {
                iv_next.setVisibility(View.GONE);
            }

            //添加分割线
            if (i < 2 && defaultItem.getGoodsList().get(i + 1).getGoodList().size() > 0) {
                View v_hon_divider = new View(context);
                ViewGroup.LayoutParams v_hon_divider_lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 6f));
                ll_main.addView(v_hon_divider, v_hon_divider_lp);
            }


            //更换方案
            iv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {

                    AnimateUtil.addRotateXAnimate(rl_head, 0F, 90F, 1.0F, 0.63F, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //当前index是否为最后一个item 是则变为0号 不是则+1
                            if (eatGood.getGoodShowIndex() == eatGood.getGoodList().size() - 1) {
                                eatGood.setGoodShowIndex(0);
                            } else
                                eatGood.setGoodShowIndex(eatGood.getGoodShowIndex() + 1);
                            // refreshView gets rl_head rather than the clicked button, so its id
                            // lookups stay within this card. With three goods, the index runs 0,
                            // 1, 2 and then back to 0.
                            refreshView(rl_head, eatGood.getGoodList().get(eatGood.getGoodShowIndex()));

                            AnimateUtil.addRotateXAnimate(rl_head, -90F, 0F, 0.63F, 1.0F, 300, null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                }
            });

        }

    }

    /**
     * Rewrites one card's picture, picture click target, title, reason, source icon and price for
     * a new good, finding each child by its fixed id under the given card. Button visibility and
     * the card layout are left unchanged. An empty picture path skips the load, so the previous
     * good's picture remains.
     */
    private void refreshView(View view, final Good good) {

        final Context context = view.getContext();
        RoundedImageView iv_pic = (RoundedImageView) view.findViewById(iv_pic_id);
        TextView tv_title = (TextView) view.findViewById(tv_title_id);
        TextView tv_reason = (TextView) view.findViewById(tv_reason_id);
        ImageView iv_material_from = (ImageView) view.findViewById(iv_material_from_id);
        TextView tv_material_price = (TextView) view.findViewById(tv_material_price_id);
        ImageButton iv_next = (ImageButton) view.findViewById(iv_next_id);
        RelativeLayout rl_head = (RelativeLayout) view.findViewById(rl_head_id);
        if (!StringUtils.isEmpty(good.getPict_url()))
            Glide.with(context)
                    .load("https://img.alicdn.com/imgextra/" + good.getPict_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_pic);
        // The listener is replaced so that tapping the picture opens the newly shown good. The
        // listener set in fill captured the earlier good.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + good.getAuctionId());
                context.startActivity(intent);
            }
        });
        tv_title.setText(good.getTitle());
        tv_reason.setText("      " + good.getReason());
        iv_material_from.setImageResource(AppConstants.fromIcon(good.getSeller_type()));
        tv_material_price.setText(good.getPrice());
    }
}
