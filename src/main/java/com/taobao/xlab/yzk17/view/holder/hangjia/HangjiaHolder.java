/*
 * Lays out a whole item card from three parts (auction, comments and fashion), each placed in its
 * own container and driven by its own holder. fill parses the item's JSON message: a collapsed
 * item shows only the auction part, while an expanded one also shows comments and fashion when
 * they have data. When the item asks for an animation, a tall blank area covers the card and
 * scrolling is blocked through EventBus. This lasts until the auction holder calls onScanFinish,
 * which fades the other parts in, shrinks the blank area and re-enables scrolling.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HangjiaHolder extends BaseHolder implements AuctionHolder.OnScanListener{

    private static final String TAG = "HangjiaHolder";

    @BindView(R.id.rl_blank) RelativeLayout rlBlank;
    @BindView(R.id.rl_auction) RelativeLayout rlAuction;
    @BindView(R.id.rl_comment) RelativeLayout rlComment;
    @BindView(R.id.rl_fashion) RelativeLayout rlFashion;

    /**
     * Both are saved by fill and read again in onScanFinish, so onScanFinish relies on an earlier
     * fill.
     */
    private JSONArray comments;
    private boolean fashionEye;

    public HangjiaHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static HangjiaHolder newInstance(View view) {
        return new HangjiaHolder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        super.fill(defaultItem);

        try {
            JSONObject jsonObject = new JSONObject(defaultItem.getMsg());

            // A missing key gives "[]", but a malformed value throws JSONException, and the rest
            // of fill is then skipped.
            comments = new JSONArray(jsonObject.optString("other_item_comments", "[]"));
            fashionEye = jsonObject.optBoolean("fashionEye", false);
            JSONArray fashionComments = new JSONArray(jsonObject.optString("fashionComments", "[]"));

            if (defaultItem.isExpand()) {
                if (defaultItem.isHasAnimate()) {
                    rlBlank.setVisibility(View.VISIBLE);
                    // 动画期间禁止滑动
                    EventBus.getDefault().post(new QinwenActivity.QinwenEvent("cannotScroll"));
                }else {
                    rlBlank.setVisibility(View.GONE);
                }
                if (comments.length() == 0) {
                    rlComment.setVisibility(View.GONE);
                }else{
                    // INVISIBLE, unlike GONE, keeps the part's layout space while it is hidden, so
                    // fading it in later does not shift the card.
                    if (defaultItem.isHasAnimate()) {
                        rlComment.setVisibility(View.INVISIBLE);
                    }else{
                        rlComment.setVisibility(View.VISIBLE);
                    }
                }
                if (!fashionEye) {
                    rlFashion.setVisibility(View.GONE);
                } else {
                    if (defaultItem.isHasAnimate()) {
                        rlFashion.setVisibility(View.INVISIBLE);
                    } else{
                        rlFashion.setVisibility(View.VISIBLE);
                    }
                }

                // The auction part is filled in both branches, while comments and fashion are
                // filled only when the item is expanded and has data.
                dealAuction();
                if (comments.length() > 0) {
                    dealComment();
                }
                if (fashionEye) {
                    // With fashionEye set but an empty fashionComments list, the fashion part is
                    // still hidden.
                    if (fashionComments.length() == 0) {
                        rlFashion.setVisibility(View.GONE);
                    } else {
                        dealFashion();
                    }
                }
            } else {
                dealAuction();
                rlBlank.setVisibility(View.GONE);
                rlComment.setVisibility(View.GONE);
                rlFashion.setVisibility(View.GONE);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Reuses the holder kept in the container's tag if there is one; otherwise it creates a
     * holder, registers this class as its scan listener and inflates hangjias_auction through
     * addSubviewById. Only the auction holder gets the listener, so only it can trigger
     * onScanFinish.
     */
    private void dealAuction() {
        AuctionHolder mAuctionHolder;
        if (rlAuction.getTag() != null) {
            mAuctionHolder = (AuctionHolder) rlAuction.getTag();
        } else {
            mAuctionHolder = new AuctionHolder();
            mAuctionHolder.setOnScanListener(this);
            addSubviewById(rlAuction, R.layout.hangjias_auction, mAuctionHolder);
        }
        // Passes the inherited defaultItem field, not fill's parameter.
        mAuctionHolder.fill(defaultItem);
    }

    /**
     * Uses the same tag-based reuse as dealAuction, but registers no listener.
     */
    private void dealComment() {
        CommentHolder mCommentHolder;
        if (rlComment.getTag() != null) {
            mCommentHolder = (CommentHolder) rlComment.getTag();
        } else {
            mCommentHolder = new CommentHolder();
            addSubviewById(rlComment, R.layout.hangjias_comment, mCommentHolder);
        }
        mCommentHolder.fill(defaultItem);
    }

    private void dealFashion() {
        FashionHolder mFashionHolder;
        if (rlFashion.getTag() != null) {
            mFashionHolder = (FashionHolder) rlFashion.getTag();
        } else {
            mFashionHolder = new FashionHolder();
            addSubviewById(rlFashion, R.layout.hangjias_fashion, mFashionHolder);
        }
        mFashionHolder.fill(defaultItem);
    }

    @Override
    public void onScanFinish() {
        // 动画结束，页面出现
        if (comments.length() > 0) {
            // Comments fade in when the array has entries, and the fashion part fades in whenever
            // fashionEye is set, each going from alpha 0 to 1 over 500 ms.
            rlComment.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(
                    rlComment, 0f, 1f, 500, null);
        }
        if (fashionEye) {
            rlFashion.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(
                    rlFashion, 0f, 1f, 500, null);
        }

        // The blank area shrinks from 1080dp to 0 over 500 ms, revealing the parts beneath it.
        AnimateUtil.addHeightAnimate(
                rlBlank,
                CommonUtil.dip2px(YzkApplication.context, 1080),
                0,
                500,
                new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the shrink ends, the blank area is hidden, its height is put back, and
                // scrolling, which fill blocked, is allowed again.
                rlBlank.setVisibility(View.GONE);
                resumeBlankHeight();
                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("canScroll"));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Restores the 1080dp that the shrink animation starts from, so the next animated fill covers
     * the card again.
     */
    private void resumeBlankHeight() {
        ViewGroup.LayoutParams layoutParams = rlBlank.getLayoutParams();
        layoutParams.height = CommonUtil.dip2px(YzkApplication.context, 1080);
        rlBlank.requestLayout();
    }
}
