/*
 * Drives a help card with four collapsible sections: food, common, custom and learning. Each
 * section has a header row and an arrow button that share one toggle. fill looks up every view by
 * id, sets the listeners and loads the avatar. onClick reads the fields that fill stores, so fill
 * must run before any tap. Opening a section shows it and animates its height up over 300 ms.
 * Closing animates the height down and hides the section only when the animation ends. Each
 * section's full height is a fixed 41dp per row times its row count.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class Help1Holder extends BaseHolder implements View.OnClickListener {
    /**
     * These fields are set in fill and not by ButterKnife. They stay null until fill runs.
     */
    private LinearLayout ll_food,ll_common,ll_custom,ll_learning;
    private ImageButton ib_food,ib_common,ib_custom,ib_learning;
    private RelativeLayout rl_learning;
    public Help1Holder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static Help1Holder newInstance(View view) {
        return new Help1Holder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        Context context = view.getContext();
        RoundedImageView iv_avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);

        ll_food = (LinearLayout) view.findViewById(R.id.ll_food);
        ll_common = (LinearLayout) view.findViewById(R.id.ll_common);
        ll_custom = (LinearLayout) view.findViewById(R.id.ll_custom);
        ll_learning = (LinearLayout) view.findViewById(R.id.ll_learning);

        ib_food = (ImageButton) view.findViewById(R.id.ib_food);
        ib_common = (ImageButton) view.findViewById(R.id.ib_common);
        ib_custom = (ImageButton) view.findViewById(R.id.ib_custom);
        ib_learning = (ImageButton) view.findViewById(R.id.ib_learning);
        ib_food.setOnClickListener(this);
        ib_common.setOnClickListener(this);
        ib_custom.setOnClickListener(this);
        ib_learning.setOnClickListener(this);

        RelativeLayout rl_food = (RelativeLayout) view.findViewById(R.id.rl_food);
        RelativeLayout rl_common = (RelativeLayout) view.findViewById(R.id.rl_common);
        RelativeLayout rl_custom = (RelativeLayout) view.findViewById(R.id.rl_custom);
        rl_learning = (RelativeLayout) view.findViewById(R.id.rl_learning);

        // Screens narrower than 1080 px get a different top border for the food header.
        if (CommonUtil.getScreenWidth(context) < 1080) {
            rl_food.setBackgroundResource(R.drawable.border_material_top_1);
        }
        rl_food.setOnClickListener(this);
        rl_common.setOnClickListener(this);
        rl_custom.setOnClickListener(this);
        rl_learning.setOnClickListener(this);

        // With no avatar URL, the avatar view keeps whatever it already shows.
        if (defaultItem.getAvatar() != null) {
            Glide.with(context)
                    .load(defaultItem.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_food:
            case R.id.ib_food:
                // Decides on GONE rather than on height, so a tap during a closing animation reads
                // the section as still open.
                if (ll_food.getVisibility() == View.GONE) {
                    ll_food.setVisibility(View.VISIBLE);
                    ib_food.setBackgroundResource(R.drawable.btn_arrow_up);
                    // The food section has three 41dp rows, so it opens from 0 to 123dp.
                    AnimateUtil.addHeightAnimate(ll_food, 0, CommonUtil.dip2px(v.getContext(), 41) * 3, 300, null);
                } else {
                    ib_food.setBackgroundResource(R.drawable.btn_arrow_down);
                    // Hiding waits until the animation ends. Setting GONE first would cut the
                    // collapse off at once.
                    AnimateUtil.addHeightAnimate(ll_food, CommonUtil.dip2px(v.getContext(), 41) * 3, 0, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_food.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                break;
            case R.id.rl_common:
            case R.id.ib_common:
                if (ll_common.getVisibility() == View.GONE) {
                    ll_common.setVisibility(View.VISIBLE);
                    ib_common.setBackgroundResource(R.drawable.btn_arrow_up);
                    // The common section has four rows.
                    AnimateUtil.addHeightAnimate(ll_common, 0, CommonUtil.dip2px(v.getContext(), 41) * 4, 300, null);
                } else {
                    ib_common.setBackgroundResource(R.drawable.btn_arrow_down);
                    AnimateUtil.addHeightAnimate(ll_common, CommonUtil.dip2px(v.getContext(), 41) * 4, 0, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_common.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                break;
            case R.id.rl_custom:
            case R.id.ib_custom:
                if (ll_custom.getVisibility() == View.GONE) {
                    ll_custom.setVisibility(View.VISIBLE);
                    ib_custom.setBackgroundResource(R.drawable.btn_arrow_up);
                    // The custom section has two rows.
                    AnimateUtil.addHeightAnimate(ll_custom, 0, CommonUtil.dip2px(v.getContext(), 41) * 2, 300, null);
                } else {
                    ib_custom.setBackgroundResource(R.drawable.btn_arrow_down);
                    AnimateUtil.addHeightAnimate(ll_custom, CommonUtil.dip2px(v.getContext(), 41) * 2, 0, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_custom.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                break;
            case R.id.rl_learning:
            case R.id.ib_learning:
                if (ll_learning.getVisibility() == View.GONE) {
                    ll_learning.setVisibility(View.VISIBLE);
                    ib_learning.setBackgroundResource(R.drawable.btn_arrow_up);
                    // Only the learning header swaps its border. It uses a head border while open
                    // and goes back to a bottom border once closing ends.
                    rl_learning.setBackgroundResource(R.drawable.border_material_head);
                    AnimateUtil.addHeightAnimate(ll_learning, 0, CommonUtil.dip2px(v.getContext(), 41) * 3, 300, null);
                } else {
                    ib_learning.setBackgroundResource(R.drawable.btn_arrow_down);
                    AnimateUtil.addHeightAnimate(ll_learning, CommonUtil.dip2px(v.getContext(), 41) * 3, 0, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_learning.setVisibility(View.GONE);
                            // Restoring the border after the collapse, and not before, keeps the
                            // header's look matched to the section's height during the animation.
                            rl_learning.setBackgroundResource(R.drawable.border_material_bottom);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                break;
            default:

                break;
        }
    }
}
