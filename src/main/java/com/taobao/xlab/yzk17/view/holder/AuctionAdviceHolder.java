/*
 * Binds one feed card for an item-advice message: the JSON held in the DefaultItem's message is
 * parsed, the item subview is filled, then either a fashion subview or a swipeable evaluation card
 * is added, followed by up to three comment lists. The evaluation layout is chosen by the
 * "fitness" value. When the item is the last one in the activity's list and has not yet animated,
 * a chained sequence runs. First the count panel appears, then a timer counts to 130, then the
 * panel fades out, and finally the title, reason, seal image and comment container are revealed at
 * staggered delays. Swiping the evaluation card exposes two buttons that send a feedback request;
 * only a "SUCCESS" reply closes the card and shows a toast. The holder is reused across fills, so
 * views that are not bound by ButterKnife, along with countIndex and extendCard, carry over from
 * one call to the next.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.XyActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.hangjia.FeedbackResult;
import com.taobao.xlab.yzk17.model.mtop.RecommendFeedbackRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.auction.AuctionCommentHolder;
import com.taobao.xlab.yzk17.view.holder.auction.FashionHolder;
import com.taobao.xlab.yzk17.view.holder.auction.FeedbackCommentHolder;
import com.taobao.xlab.yzk17.view.holder.auction.ItemHolder;
import com.taobao.xlab.yzk17.widget.AuctionCommentBox;
import com.taobao.xlab.yzk17.widget.ExtraLightNumberFont;
import com.taobao.xlab.yzk17.widget.FeedbackCommentBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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
 * Receives callbacks from the comment cards it renders (expand and collapse) and from the fashion
 * subview (scan start and stop, end of animation).
 */
public class AuctionAdviceHolder extends BaseHolder implements AuctionCommentHolder.OnHangjiaRecordListener, FashionHolder.OnFashionListener {

    private static final String TAG = "AuctionAdviceHolder";
    /**
     * Maps the fitness string to an evaluation layout; "0" and "1" share a layout, and any other
     * key, including the empty string optString returns for a missing field, falls back to the
     * not-match layout in fill. The map is built with double-brace initialization, which makes an
     * anonymous HashMap subclass and so needs a serialVersionUID.
     */
    public final static Map<String, Integer> charge_layouts = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("1", R.layout.hangjia_evaluate_notmatch);
            put("0", R.layout.hangjia_evaluate_notmatch);
            put("3", R.layout.hangjia_evaluate_buy);
            put("4", R.layout.hangjia_evaluate_strongbuy);
        }
    };

    /**
     * These views are not bound by ButterKnife; fill reassigns them from each newly inflated
     * evaluation layout, while the fashion branch leaves the previous values in place.
     */
    LinearLayout ll_count;
    ImageView iv_charge_pic;
    RelativeLayout rl_charge;
    TextView tv_charge_content;
    TextView tv_charge_result;
    TextView tv_charge_price;
    TextView tv_charge_title;
    ExtraLightNumberFont tv_count;
    View v_swap;
    TextView tvNotlike;
    TextView tvNotcheap;
    LinearLayout ll_sl_feedback;
    SwipeLayout sl_feedback;
    @BindView(R.id.ll_feedback_box)
    FeedbackCommentBox llFeedbackBox;
    @BindView(R.id.acb_comments)
    AuctionCommentBox acbComments;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.acb_hangjia_comments)
    AuctionCommentBox acbHangjiaComments;
    @BindView(R.id.ll_hangjia_comments)
    LinearLayout llHangjiaComments;
    @BindView(R.id.hangjia_item_container)
    RelativeLayout hangjia_item_container;
    @BindView(R.id.ll_charge)
    LinearLayout ll_charge;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_nocomment)
    TextView tvNocomment;

    /**
     * The comment card that is currently expanded; its tag must hold its AuctionCommentHolder so
     * onExtend can collapse it.
     */
    private View extendCard = null;
    /**
     * Bound to the Looper of the thread that builds the holder; Timer ticks and network callbacks
     * are posted through it so that views are touched only on that thread.
     */
    Handler handler = new Handler();
    public ItemHolder itemHolder = new ItemHolder();
    FashionHolder mFashionHolder = new FashionHolder();

    /**
     * Progress value for startScan; it is reset to 0 only when it reaches 130.
     */
    int countIndex = 0;

    public AuctionAdviceHolder(View view) {
        this.view = view;
        // Binding must run first so that hangjia_item_container is non-null when the item layout
        // is attached to it.
        ButterKnife.bind(this, view);
        addSubviewById(hangjia_item_container, R.layout.hangjia_item, itemHolder);
    }

    public static AuctionAdviceHolder newInstance(View view) {
        return new AuctionAdviceHolder(view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);

        try {
            // Nested values are read as JSON text and parsed again below; the "{}" and "[]"
            // defaults make a missing key parse as empty, while malformed text throws and jumps to
            // the catch.
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            String advice = msgObj.optString("advice", "{}");
            final String auctionId = msgObj.optString("auctionId");
            String bought = msgObj.optString("bought", "[]");
            final long category_id = msgObj.optLong("category_id");
            String comments = msgObj.optString("comments", "[]");

            String fitness = msgObj.optString("fitness");
            String timeSuggestion = msgObj.optString("timeSuggestion");
            String minZkPriceTime = msgObj.optString("minZkPriceTime");
            int minZkPrice = msgObj.optInt("minZkPrice", 0);
            int maxZkPrice = msgObj.optInt("maxZkPrice", 0);
            boolean fashionEye = msgObj.optBoolean("fashionEye", false);

            final JSONObject adivceObj = new JSONObject(advice);
            final JSONArray boughtArray = new JSONArray(bought);
            final JSONArray commentsArray = new JSONArray(comments);

            itemHolder.fill(defaultItem);

            // The holder is reused, so the previous charge view is removed; the container starts
            // transparent and is faded in later, or set opaque at once on the non-animated path.
            ll_charge.removeAllViews();
            ll_container.setAlpha(0);
            if (fashionEye) {
                addSubviewById(ll_charge, R.layout.hangjia_fashion, mFashionHolder);
                mFashionHolder.setFashionListener(this);
                mFashionHolder.fill(defaultItem);
            } else {
                Integer layoutId = charge_layouts.get(fitness);
                if (layoutId == null) {
                    layoutId = R.layout.hangjia_evaluate_notmatch;
                }

                // Inflated without a parent, so the root's layout params are ignored when it is
                // added to ll_charge.
                sl_feedback = (SwipeLayout) inflater.inflate(layoutId, null);

                ll_charge.addView(sl_feedback);

                rl_charge = (RelativeLayout) sl_feedback.findViewById(R.id.rl_charge);
                tv_charge_title = (TextView) sl_feedback.findViewById(R.id.tv_charge_title);
                tv_charge_content = (TextView) sl_feedback.findViewById(R.id.tv_charge_content);

                // The result and price lines are optional: each stays null when the inflated
                // layout lacks it, and every later use checks for null.
                tv_charge_result = (sl_feedback.findViewById(R.id.tv_charge_result) == null ? null : (TextView) rl_charge.findViewById(R.id.tv_charge_result));
                tv_charge_price = (sl_feedback.findViewById(R.id.tv_charge_price) == null ? null : (TextView) rl_charge.findViewById(R.id.tv_charge_price));

                iv_charge_pic = (ImageView) sl_feedback.findViewById(R.id.iv_charge_pic);
                ll_count = (LinearLayout) sl_feedback.findViewById(R.id.ll_count);
                tv_count = (ExtraLightNumberFont) sl_feedback.findViewById(R.id.tv_count);

                ll_sl_feedback = (LinearLayout) sl_feedback.findViewById(R.id.ll_sl_feedback);
                tvNotlike = (TextView) sl_feedback.findViewById(R.id.tv_notlike);
                tvNotcheap = (TextView) sl_feedback.findViewById(R.id.tv_notcheap);

                v_swap = sl_feedback.findViewById(R.id.v_swap);

                if (tv_charge_result != null) {
                    if (StringUtils.isEmpty(timeSuggestion)) {
                        tv_charge_result.setVisibility(View.GONE);
                    } else {
                        tv_charge_result.setVisibility(View.VISIBLE);
                        tv_charge_result.setText(timeSuggestion);
                    }
                }

                if (tv_charge_price != null) {
                    // The price line needs a date string and two nonzero prices; for example, 99
                    // and 129 yield the formatted date followed by "最低99 - 最高￥129".
                    if (StringUtils.isEmpty(minZkPriceTime) || minZkPrice == 0 || maxZkPrice == 0) {
                        tv_charge_price.setVisibility(View.GONE);
                    } else {
                        tv_charge_price.setVisibility(View.VISIBLE);
                        tv_charge_price.setText(String.format("%s 最低%d - 最高￥%d", formatDate(minZkPriceTime), minZkPrice, maxZkPrice));
                    }
                }

                // The context must be an XyActivity, or the cast throws; this is not caught. Only
                // the last entry of itemList animates, and setting the flag first keeps a later
                // rebind from replaying it.
                XyActivity xa = (XyActivity) context;
                if (xa.itemList.lastIndexOf(defaultItem) == xa.itemList.size() - 1 && !defaultItem.isHasAnimate()) {
                    defaultItem.setHasAnimate(true);

                    // Everything that showContents reveals starts hidden. The result and price
                    // lines are GONE, and the bottom padding is 0 here; showContents makes the
                    // lines visible again if they have text and sets the padding back to 15.
                    tv_charge_title.setAlpha(0);
                    tv_charge_content.setAlpha(0);
                    iv_charge_pic.setAlpha(0);


                    if (tv_charge_result != null) {
                        tv_charge_result.setAlpha(0);
                        tv_charge_result.setVisibility(View.GONE);
                        rl_charge.setPadding(CommonUtil.dip2px(context, 13), 0, 0, CommonUtil.dip2px(context, 0));
                    }
                    if (tv_charge_price != null) {
                        tv_charge_price.setAlpha(0);
                        tv_charge_price.setVisibility(View.GONE);
                    }
                    ll_count.setVisibility(View.VISIBLE);
                    ll_count.setAlpha(0);
                    v_swap.setVisibility(View.GONE);

                    showPercent();
                } else {
                    // The static path: no count panel, no scan, and the container is shown
                    // immediately.
                    ll_count.setAlpha(0);
                    ll_count.setVisibility(View.GONE);
                    itemHolder.setScanVisibility(View.GONE);
                    ll_container.setAlpha(1);
                }

                // Dragging from the right edge pulls out ll_sl_feedback, which holds the two
                // feedback buttons.
                sl_feedback.setShowMode(SwipeLayout.ShowMode.PullOut);
                sl_feedback.addDrag(SwipeLayout.DragEdge.Right, ll_sl_feedback);

                tvNotlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button sends the advice title with a fixed reason string.
                        feedback(defaultItem.getId(), auctionId, adivceObj.optString("title"), "不喜欢");
                    }
                });

                tvNotcheap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedback(defaultItem.getId(), auctionId, adivceObj.optString("title"), "太贵了");
                    }
                });

                tv_charge_content.setText(adivceObj.optString("reason"));
                // The seal drawable is keyed by the same fitness value, with its own fallback.
                Integer drawId = AppConstants.hangjia_charge_results.get(fitness);
                if (drawId == null) {
                    drawId = R.drawable.expert_icon_underperform;
                }
                iv_charge_pic.setImageResource(drawId);
            }

            // The "no comment" label appears only when both the feedback records and the comments
            // are empty.
            if (defaultItem.getFeedback().getFeedbackRecord().size() == 0 && commentsArray.length() == 0) {
                tvNocomment.setVisibility(View.VISIBLE);
            } else {
                tvNocomment.setVisibility(View.GONE);
            }
            if (defaultItem.getFeedback().getFeedbackRecord().size() == 0) {
                llFeedbackBox.setVisibility(View.GONE);
            } else {
                llFeedbackBox.setVisibility(View.VISIBLE);
                // The divider under the last feedback card stays only when a comment list follows
                // it.
                renderFeedbackComments(defaultItem.getFeedback().getFeedbackRecord(), commentsArray.length() > 0);
            }

            if (commentsArray.length() == 0) {
                acbComments.setVisibility(View.GONE);
            } else {
                acbComments.setVisibility(View.VISIBLE);
                renderComments(acbComments, commentsArray, category_id);
            }
            if (boughtArray.length() == 0) {
                llHangjiaComments.setVisibility(View.GONE);
            } else {
                llHangjiaComments.setVisibility(View.VISIBLE);
                // The bought list uses the same renderer, but in the second comment box.
                renderComments(acbHangjiaComments, boughtArray, category_id);
            }

        } catch (JSONException e) {
            // A JSON error is only logged; views already set before the failure keep their new
            // state.
            e.printStackTrace();
        }
    }

    /**
     * Cards are hidden first, then the first n card holders are fetched by index and refilled, so
     * a shorter list than last time leaves the extra cards hidden.
     */
    private void renderFeedbackComments(List<FeedbackResult> feedbackResults, boolean isShowDivider) {
        llFeedbackBox.hideAllCards();
        int recordLen = feedbackResults.size();
        for (int i = 0; i < recordLen; i++) {
            final FeedbackResult feedbackResult = feedbackResults.get(i);
            final FeedbackCommentHolder feedbackCommentHolder = llFeedbackBox.getFeedbackCardHolder(i);
            feedbackCommentHolder.fill(feedbackResult);
            feedbackCommentHolder.setMoreVisibility(View.GONE);
            if (!isShowDivider && i == recordLen - 1) {
                feedbackCommentHolder.setDividerVisibility(View.GONE);
            }
        }
    }

    /**
     * Each element is turned back into text and parsed as an object, so an element that is not an
     * object throws to fill. The parameter hides the field of the same name. The last card always
     * loses its divider.
     */
    private void renderComments(final AuctionCommentBox acbComments, final JSONArray commentsArray, final long category_id) throws JSONException {
        acbComments.hideAllCards();
        final int commentLen = commentsArray.length();
        for (int i = 0; i < commentLen; i++) {
            final JSONObject commentObj = new JSONObject(commentsArray.get(i).toString());
            final AuctionCommentHolder auctionCommentHolder = acbComments.getCommentCardHolder(i);
            if (i == commentLen - 1) {
                auctionCommentHolder.setDividerVisibility(View.GONE);
            }
            // Registering this holder routes expand and collapse events to onExtend and onCollect.
            auctionCommentHolder.setOnHangjiaRecordListener(this);
            auctionCommentHolder.fill(commentObj, category_id);
        }
    }

    /**
     * Keeps at most one comment card open: the previously expanded card is collapsed before the
     * new one is recorded.
     */
    @Override
    public void onExtend(View rl_comment) {
        if (extendCard != null) {
            AuctionCommentHolder auctionCommentHolder = (AuctionCommentHolder) extendCard.getTag();
            auctionCommentHolder.collect();
        }
        extendCard = rl_comment;
    }

    @Override
    public void onCollect() {
        extendCard = null;
    }

    /**
     * Posted so that getHeight is read after layout; the view slides down from one height above
     * its place while fading in. The listener is added just after start() on the same thread,
     * which is before any end event can arrive.
     */
    private void addAppearAnimation(final View targetView, final long delay, final long duration, final AnimatorListener listener) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 0, 1f),
                        ObjectAnimator.ofFloat(targetView, "translationY", -targetView.getHeight(), 0));
                mAnimatorSet.setDuration(duration).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(delay);
                mAnimatorSet.start();
                if (listener != null) {
                    mAnimatorSet.addListener(listener);
                }
            }
        });
    }

    /**
     * The reverse of the appear animation: the view fades out while sliding down by its own
     * height, over a fixed 500 ms.
     */
    private void adddispearAnimation(final View targetView, final long delay, final AnimatorListener listener) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0),
                        ObjectAnimator.ofFloat(targetView, "translationY", 0, targetView.getHeight()));
                mAnimatorSet.setDuration(500L).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(delay);
                mAnimatorSet.start();
                if (listener != null) {
                    mAnimatorSet.addListener(listener);
                }
            }
        });
    }

    /**
     * Not posted, because height is not needed: a stamp effect that shrinks from 1.4 times to
     * normal size with a bounce over 1000 ms while fading in.
     */
    private void addSealAnimation(View targetView, final long delay, final AnimatorListener listener) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "alpha", 0, 1f),
                ObjectAnimator.ofFloat(targetView, "scaleX", 1.4f, 1f),
                ObjectAnimator.ofFloat(targetView, "scaleY", 1.4f, 1f));
        mAnimatorSet.setDuration(1000L).setInterpolator(new BounceInterpolator());
        mAnimatorSet.setTarget(targetView);
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.start();
        if (listener != null) {
            mAnimatorSet.addListener(listener);
        }
    }

    /**
     * Grows the view by moreHeight pixels over 500 ms by rewriting layoutParams.height on every
     * frame; afterwards the height stays fixed at the final value.
     */
    private void addHeightAnimate(final View v, final int moreHeight) {
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofInt(v.getHeight(), v.getHeight() + moreHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                layoutParams.height = h;
                v.setLayoutParams(layoutParams);
                v.requestLayout();
            }
        });
        va.setDuration(500L);
        va.start();
    }

    /**
     * First stage of the chain: when the count panel has faded in, the item scan and the counter
     * start.
     */
    private void showPercent() {

        addAppearAnimation(ll_count, 0L, 500L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ll_count.setAlpha(1);
                itemHolder.setScanVisibility(View.VISIBLE);
                itemHolder.startScan();
                startScan();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * A Timer thread fires every 30 ms and posts each tick to the handler. The counter reaches 100
     * after about 3 s, which stops the item scan, and 130 after about 3.9 s, which cancels the
     * timer and starts endScan.
     */
    private void startScan() {
        final Timer countTimer = new Timer();
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the counter shows at most 100 and keeps running until 130 before hiding
                        countIndex++;
                        tv_count.setText((countIndex > 100 ? 100 : countIndex) + "");
                        if (countIndex == 100) {
                            itemHolder.stopScan();
                            itemHolder.setScanVisibility(View.GONE);
                        }
                        if (countIndex == 130) {
                            countTimer.cancel();
                            countIndex = 0;
                            endScan();
                        }
                    }
                });

            }
        }, 0, 30);
    }

    /**
     * Third stage: the count panel fades out, is removed from layout, and the content reveal
     * begins.
     */
    private void endScan() {
        adddispearAnimation(ll_count, 0L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ll_count.setAlpha(0);
                ll_count.setVisibility(View.GONE);
                showContents();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Final stage timeline: the title appears at 0 ms, the reason at 700 ms, the seal at 1500 ms,
     * and the container from 2500 ms to 3500 ms; each end callback forces alpha to 1.
     */
    private void showContents() {
        final Context context = view.getContext();

        addAppearAnimation(tv_charge_title, 0L, 500L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_charge_title.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        addAppearAnimation(tv_charge_content, 700L, 500L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_charge_content.setAlpha(1);

                // Extra height starts at the dip2px value for 30 and is reduced by any positive
                // gap left below the reason text. For example, with 60 for 30, 30 for 15 and a gap
                // of 20, showing just the result line gives 60 - 20 + 30 = 70 px.
                int moreHeight = CommonUtil.dip2px(context, 30);

                int diff = iv_charge_pic.getBottom() - tv_charge_content.getBottom() - tv_charge_content.getHeight();
                if (diff > 0) {
                    moreHeight -= diff;
                }

                boolean isHeightChange = false;

                if (tv_charge_result != null) {
                    if (!StringUtils.isEmpty(tv_charge_result.getText())) {
                        tv_charge_result.setVisibility(View.VISIBLE);
                        moreHeight += CommonUtil.dip2px(context, 15);
                        isHeightChange = true;
                    }

                    tv_charge_result.setAlpha(1);
                    // Restores the bottom padding that was set to 0 when the animation was
                    // prepared.
                    rl_charge.setPadding(CommonUtil.dip2px(context, 13), 0, 0, CommonUtil.dip2px(context, 15));
                }

                if (tv_charge_price != null) {
                    if (!StringUtils.isEmpty(tv_charge_price.getText())) {
                        tv_charge_price.setVisibility(View.VISIBLE);
                        moreHeight += CommonUtil.dip2px(context, 15);
                        isHeightChange = true;
                    }

                    tv_charge_price.setAlpha(1);
                }

                // The swap hint hidden at the start of the animation is shown again.
                v_swap.setVisibility(View.VISIBLE);
                // The card grows only when at least one optional line became visible.
                if (isHeightChange) {
                    addHeightAnimate(rl_charge, moreHeight);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        addSealAnimation(iv_charge_pic, 1500L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_charge_pic.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        addAppearAnimation(ll_container, 2500L, 1000L, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ll_container.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * An 8-character string is split 4.2.2 with dots, so "abcdefgh" becomes "abcd.ef.gh"; any
     * other length is returned unchanged.
     */
    private String formatDate(String dateStr) {
        return (dateStr.length() == 8) ? (dateStr.substring(0, 4) + "." + dateStr.substring(4, 6) + "." + dateStr.substring(6)) : dateStr;
    }

    @Override
    public void onStopScan() {
        // The scan is stopped and hidden when the subview signals that it has finished.
        itemHolder.stopScan();
        itemHolder.setScanVisibility(View.GONE);
    }

    @Override
    public void onStartScan() {
        itemHolder.setScanVisibility(View.VISIBLE);
        itemHolder.startScan();
        // The container is hidden while the scan runs; onStopAnimate makes it opaque again.
        ll_container.setAlpha(0);
    }

    @Override
    public void onStopAnimate() {
        ll_container.setAlpha(1);
    }

    /**
     * Sends the swipe feedback asynchronously. onFinished may arrive off the UI thread, so the
     * close and the toast are posted through the handler. Any reply other than "SUCCESS" is
     * ignored and the card stays open.
     */
    private void feedback(final String msgId, String auctionId, String title, String reason) {
        RecommendFeedbackRequest request = new RecommendFeedbackRequest();
        request.setMsgId(msgId);
        request.setAuctionId(auctionId);
        request.setRecommendTitle(title);
        request.setFeedbackReason(reason);

        MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object _context) {
                MtopResponse mr = event.getMtopResponse();
                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This closes whatever evaluation card the field holds when the reply
                            // arrives.
                            sl_feedback.close();
                            Toast.makeText(view.getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mb.asyncRequest();
    }
}
