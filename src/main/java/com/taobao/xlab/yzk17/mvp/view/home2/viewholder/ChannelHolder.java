/*
 * Shows a channel's posts as a stack of cards. The stack is either collapsed to one card's height
 * or expanded to one card height per post. renderView sizes the ChannelPostBox from the
 * ChannelVo's collect flag, fills one ChannelPostHolder per post, and registers itself as each
 * card's listener. The cards' expand and collapse buttons call back into onExtend and onCollect,
 * which animate the box height over 300 ms and flip the same flag. Because the flag lives on the
 * ChannelVo, rendering that object again reproduces the last state. Each card counts as 102 dp.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ChannelVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.ChannelPostBox;
import com.taobao.xlab.yzk17.util.CommonUtil;

/**
 * Home页里的Channle box
 */

public class ChannelHolder extends BaseHolder implements ChannelPostHolder.ChannelPostListener {

    @BindView(R.id.channelPostBox) ChannelPostBox channelPostBox;

    /**
     * The channel last rendered. onExtend and onCollect read its post count for the target heights
     * and write its collect flag.
     */
    private ChannelVo channelVo;

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(ChannelVo channelVo) {
        this.channelVo = channelVo;
        // Collapsed height is one card of 102 dp; expanded is 102 dp per post, so three posts give
        // 306 dp before dip2px converts to pixels. requestLayout is needed so the changed params
        // take effect.
        ViewGroup.LayoutParams lp = channelPostBox.getLayoutParams();
        if(channelVo.isCollect()) {
            lp.height = CommonUtil.dip2px(mView.getContext(), 102);
        }else {
            lp.height = CommonUtil.dip2px(mView.getContext(), 102) * channelVo.getPostList().size();
        }
        channelPostBox.requestLayout();

        int len = channelVo.getPostList().size();
        channelPostBox.hideAllCards();

        // Visibility is reset first because a holder hidden for an empty list may later be
        // rendered with posts.
        mView.setVisibility(View.VISIBLE);
        if(len == 0) {
            mView.setVisibility(View.GONE);
        } else if(len == 1) {
            ChannelPostHolder holder = channelPostBox.getCardHolder(0);
            holder.fill(channelVo.getPostList().get(0));
            holder.setChannelPostListener(this);
            holder.setExtendVisibility(View.GONE);
            holder.setCollectVisibility(View.GONE);
        } else {
            // With several posts, only the first card gets the expand button and only the last
            // gets the collapse button. For three posts, card 0 shows expand, card 2 shows
            // collapse, and card 1 shows neither.
            for(int i = 0; i < len; i++) {
                ChannelPostHolder holder = channelPostBox.getCardHolder(i);
                holder.fill(channelVo.getPostList().get(i));
                holder.setChannelPostListener(this);
                holder.setExtendVisibility(i == 0 ? View.VISIBLE : View.GONE);
                holder.setCollectVisibility(i == len - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onExtend() {
        // Grows the box from one card to all cards. The expand button already hid itself in
        // extendClick before this callback, and the flag is updated at once, not when the
        // animation ends.
        if(channelVo != null) {
            ValueAnimator va = (ValueAnimator) AnimationUtil.createAnimator(channelPostBox,
                    CommonUtil.dip2px(mView.getContext(), 102),
                    CommonUtil.dip2px(mView.getContext(), 102) * channelVo.getPostList().size(),
                    "height");
            AnimationUtil.addAnimation(300, 0 , null, va);
            channelVo.setCollect(false);
        }
    }

    @Override
    public void onCollect() {
        // Shrinks the box from all cards back to one card. The first card's expand button
        // reappears only when the animation ends, so it does not show while the box is still
        // shrinking.
        ValueAnimator va = (ValueAnimator) AnimationUtil.createAnimator(channelPostBox,
                CommonUtil.dip2px(mView.getContext(), 102) * channelVo.getPostList().size(),
                CommonUtil.dip2px(mView.getContext(), 102),
                "height");
        AnimationUtil.addAnimation(300, 0 , new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                channelPostBox.getCardHolder(0).setExtendVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }, va);
        channelVo.setCollect(true);
    }

}
