/*
 * Shows one recommended auction from a DefaultItem whose msg is a JSON string, and plays a staged
 * "scan" sequence the first time an expanded item is shown. fill parses the message and binds
 * picture, title, price, seller icon and a throttled tap that opens the Taobao detail page. It
 * then shows either the compact box or the swipeable advice panel, whose two hidden buttons send a
 * RecommendFeedbackRequest through Mtop. The sequence runs through animation end callbacks:
 * showPercent grows the panel, startCount ticks a counter on a one-thread scheduler, endCount
 * hides the counter, showAdvice resizes the panel, and showCommentAndFashion re-enables swiping
 * and notifies OnScanListener. countIndex, executorService and animator carry state between these
 * steps.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.RecommendFeedbackRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.ExtraLightNumberFont;
import com.taobao.xlab.yzk17.widget.ScanView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auction Holder
 */
public class AuctionHolder extends BaseModuleHodler {

    @BindView(R.id.rl_auction)
    RelativeLayout rlAuction;

    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;

    @BindView(R.id.rl_little_box)
    RelativeLayout rlLittleBox;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_from)
    ImageView ivFrom;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.v_right)
    View vRight;

    @BindView(R.id.tv_advice)
    TextView tvAdvice;

    @BindView(R.id.sv_scan)
    ScanView svScan;

    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @BindView(R.id.tv_count)
    ExtraLightNumberFont tvCount;

    @BindView(R.id.sl_swipe)
    SwipeLayout slSwipe;

    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;

    @BindView(R.id.tv_notlike)
    TextView tvNotlike;

    @BindView(R.id.tv_notcheap)
    TextView tvNotcheap;

    @BindView(R.id.ib_expend_btn)
    ImageButton expendBtn;

    /**
     * Holds the repeating scan sweep so stopScan can end it; null until the first startScan.
     */
    private ObjectAnimator animator = null;
    /**
     * Bound to the Looper of the thread that builds the holder; counter ticks and Mtop results are
     * posted through it so view changes run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Counts ticks of one run: the text stops at 100, the run ends at 130, and the counter then
     * goes back to 0.
     */
    private int countIndex = 0;

    // expand data
    DefaultItem currentItem;

    /**
     * Set by fill and read later by showAdvice to choose between collapsing the panel and showing
     * the advice text.
     */
    private String adviceForDisplay;

    /**
     * Created by initThreadPool and set back to null when a count ends, so every run gets a new
     * pool.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * Optional; when null, the end of the sequence notifies no one.
     */
    private OnScanListener mOnScanListener;

    public void setOnScanListener(OnScanListener onScanListener) {
        mOnScanListener = onScanListener;
    }

    /**
     * Binds no views; init must run before fill.
     */
    public AuctionHolder() {
        super();
    }

    /**
     * The expand button posts a QinwenEvent carrying currentItem, meaning the item from the latest
     * fill, or null if fill has not run yet.
     */
    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

        expendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("hangjiaExpend", currentItem));
            }
        });
    }

    /**
     * Binds every field from item's JSON message, then picks the expanded or compact layout; it
     * starts the scan sequence only when the item is marked to animate.
     */
    @Override
    public void fill(DefaultItem item) {
        Context context = view.getContext();
        currentItem = item;
        try {
            // If msg or its nested advice is not valid JSON, the catch below only prints the stack
            // trace, and no view has been changed yet.
            JSONObject msgObj = new JSONObject(item.getMsg());
            // advice is itself a JSON string; a missing key falls back to "{}", so
            // adviceForDisplay becomes the empty string.
            JSONObject adviceObj = new JSONObject(msgObj.optString("advice", "{}"));
            adviceForDisplay = adviceObj.optString("advice_for_display");
            final String auctionId = msgObj.optString("auctionId");
            String pictUrl = msgObj.optString("pict_url");
            // A JSON null, which optString returns as "null", becomes "0"; a missing key also ends
            // up "0" through the second optString.
            String price = msgObj.optString("price").equals("null") ? "0" : msgObj.optString("price", "0");
            String sellerType = msgObj.optString("seller_type");
            String title = msgObj.optString("title");

            Glide.with(YzkApplication.context)
                    .load(CommonUtil.getPicUrl(pictUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);
            // throttleFirst passes only the first tap in each 500 ms window, so fast repeated taps
            // open the detail page once.
            RxView.clicks(rlAuction)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            CommonUtil.toTaobaoDetail(context, auctionId);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // The icon is looked up by the seller type; a type with no entry in FROM_ICON_SEEDS
            // clears it.
            ivFrom.setImageResource(AppConstants.fromIcon(sellerType));
            tvTitle.setText(title);
            // The price text is the rmb_sign string, a space, then the price run through
            // subZeroAndDot.
            tvPrice.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign)
                    + " " + CommonUtil.subZeroAndDot(price));

            if (item.isExpand()) {
                slSwipe.setVisibility(View.VISIBLE);
                rlLittleBox.setVisibility(View.GONE);

                // The panel is hidden only when no animation is pending and there is no advice; a
                // pending animation keeps it visible to hold the counter.
                slSwipe.setVisibility(!item.isHasAnimate() && StringUtils.isEmpty(adviceForDisplay) ? View.GONE: View.VISIBLE);
                tvAdvice.setText(adviceForDisplay);
                // hasAnimate is cleared first so that binding the same item again does not replay
                // the sequence.
                if (item.isHasAnimate()) {
                    item.setHasAnimate(false);
                    // Advice, counter and right view stay hidden and right swipe stays off until
                    // the sequence ends in showCommentAndFashion.
                    tvAdvice.setVisibility(View.GONE);
                    llCount.setVisibility(View.GONE);
                    vRight.setVisibility(View.GONE);
                    slSwipe.setRightSwipeEnabled(false);
                    showPercent();
                }

                // PullOut mode with llButtons on the right edge shows the two feedback buttons
                // when the user swipes the panel left.
                slSwipe.setShowMode(SwipeLayout.ShowMode.PullOut);
                slSwipe.addDrag(SwipeLayout.DragEdge.Right, llButtons);

                tvNotlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The recommendation title sent is the advice object's "title", not the
                        // item title; the reason is a fixed string for each button.
                        feedback(item.getId(), auctionId, adviceObj.optString("title"), "不喜欢");
                    }
                });
                tvNotcheap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        feedback(item.getId(), auctionId, adviceObj.optString("title"), "太贵了");
                    }
                });
            } else {
                // Collapsed items show only the little box.
                slSwipe.setVisibility(View.GONE);
                rlLittleBox.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a single-thread scheduler with daemon threads named "auction-schedule-pool-N"; when a
     * pool already exists it is kept.
     */
    private void initThreadPool() {
        if (null == executorService) {
            executorService = new ScheduledThreadPoolExecutor(1,
                    new BasicThreadFactory.Builder().namingPattern("auction-schedule-pool-%d").daemon(true).build());
        }
    }


    /**
     * Sends the feedback request asynchronously; only a "SUCCESS" return code closes the swipe
     * panel and shows a toast, posted to mHandler, and any other result is ignored.
     */
    private void feedback(final String msgId, final String auctionId, final String title, final String reason) {
        RecommendFeedbackRequest request = new RecommendFeedbackRequest();
        request.setMsgId(msgId);
        request.setAuctionId(auctionId);
        request.setRecommendTitle(title);
        request.setFeedbackReason(reason);
        MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                MtopResponse mr = event.getMtopResponse();
                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            slSwipe.close();
                            Toast.makeText(view.getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mb.asyncRequest();
    }


    // animations
    public void startScan() {
        setScanVisibility(View.VISIBLE);
        addScanAnimation(svScan);
    }

    /**
     * end() snaps the sweep to its final value; the view then fades from opaque to transparent
     * over 300 ms and is hidden when the fade ends.
     */
    public void stopScan() {
        if (null != animator) {
            animator.end();
        }
        AnimateUtil.addAlphaAnimation(svScan, 1.0f, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setScanVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void addScanAnimation(View targetView) {
        // Moves the view from -21 dp to 59 dp, an 80 dp sweep, every 1500 ms at constant speed,
        // repeating with no end until stopScan ends it.
        animator = ObjectAnimator.ofFloat(targetView, "translationY",
                CommonUtil.dip2px(YzkApplication.context, -21), CommonUtil.dip2px(YzkApplication.context, 59));
        animator.setDuration(1500).setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setTarget(targetView);
        animator.start();
    }

    public void setScanVisibility(int visibility) {
        svScan.setVisibility(visibility);
    }

    /**
     * Grows the panel from 0 to 120 dp over 500 ms, then fades the counter in, then starts
     * counting.
     */
    private void showPercent() {
        AnimateUtil.addHeightAnimate(slSwipe, 0, CommonUtil.dip2px(YzkApplication.context, 120), 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llCount.setVisibility(View.VISIBLE);
                // Alpha is set to 0 right after the counter is made visible, so it does not flash
                // at full opacity before the posted fade-in starts.
                llCount.setAlpha(0f);
                addAppearAnimation(llCount, 0, 500, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        startCount();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Starts the scan, then ticks every 30 ms with no first delay, posting each tick to mHandler;
     * for example, tick 100 comes after about 3 s and stops the scan, and tick 130, after about
     * 3.9 s, ends the run while the text stays at "100".
     */
    private void startCount() {
        startScan();
        initThreadPool();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        countIndex++;
                        tvCount.setText(countIndex > 100 ? "100" : countIndex + "");
                        if (countIndex == 100) {
                            stopScan();
                        }
                        if (countIndex == 130) {
                            // Stops the pool and clears it, then resets the counter so the next
                            // run starts from a new pool at 0.
                            executorService.shutdownNow();
                            executorService = null;
                            countIndex = 0;

                            endCount();
                        }
                    }
                });
            }
        }, 0L, 30L, TimeUnit.MILLISECONDS);
    }

    /**
     * Slides the counter down and fades it out, then restores its alpha, hides it and resets its
     * text to "0" so the next run starts clean, then moves on to the advice.
     */
    private void endCount() {
        adddispearAnimation(llCount, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llCount.setAlpha(1);
                llCount.setVisibility(View.GONE);
                tvCount.setText("0");
                showAdvice();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * With no advice the panel shrinks from 120 dp to 0 and is hidden; with advice it shrinks to
     * 60 dp and the advice text fades in. Both paths end in showCommentAndFashion.
     */
    private void showAdvice() {
        if (StringUtils.isEmpty(adviceForDisplay)) {
            AnimateUtil.addHeightAnimate(slSwipe, CommonUtil.dip2px(YzkApplication.context, 120), 0, 500, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    showCommentAndFashion();
                    slSwipe.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = slSwipe.getLayoutParams();
                    // While hidden, the panel's height is set to 60 dp, the same height the advice
                    // branch leaves it at.
                    lp.height = CommonUtil.dip2px(YzkApplication.context, 60);
                    slSwipe.requestLayout();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            AnimateUtil.addHeightAnimate(slSwipe, CommonUtil.dip2px(YzkApplication.context, 120), CommonUtil.dip2px(YzkApplication.context, 60), 500, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    tvAdvice.setVisibility(View.VISIBLE);
                    tvAdvice.setAlpha(0f);
                    addAppearAnimation(tvAdvice, 0, 500, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showCommentAndFashion();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

    }

    /**
     * Last step of the sequence: turns back on the right view and the right swipe that fill turned
     * off, then tells the listener.
     */
    private void showCommentAndFashion() {
        vRight.setVisibility(View.VISIBLE);
        slSwipe.setRightSwipeEnabled(true);
        if(mOnScanListener != null) {
            mOnScanListener.onScanFinish();
        }
    }

    /**
     * Posted to the view so getHeight is read after layout; the view slides down from one height
     * above its place while fading in.
     */
    private void addAppearAnimation(final View targetView, final long delay, final long duration, final Animator.AnimatorListener listener) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "translationY", -targetView.getHeight(), 0.0f));
                mAnimatorSet.setDuration(duration).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(delay);
                mAnimatorSet.start();
                if(null != listener) {
                    mAnimatorSet.addListener(listener);
                }
            }
        });
    }

    /**
     * Always lasts 500 ms; the view slides down by its own height while fading out.
     */
    private void adddispearAnimation(final View targetView, final long delay, final Animator.AnimatorListener listener) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f),
                        ObjectAnimator.ofFloat(targetView, "translationY", 0.0f, targetView.getHeight()));
                mAnimatorSet.setDuration(500).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(delay);
                mAnimatorSet.start();
                if(null != listener) {
                    mAnimatorSet.addListener(listener);
                }
            }
        });
    }

    /**
     * Receives onScanFinish each time a scan sequence reaches its end.
     */
    public interface OnScanListener {
        void onScanFinish();
    }
}
