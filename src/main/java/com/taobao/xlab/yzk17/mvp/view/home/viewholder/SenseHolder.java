/*
 * Binds a sense card to its views and moves it between two states: an expanded card with picture,
 * shadow and collect button, and a collapsed 80 dp header with the extend button. renderView sets
 * either state at once from the item's collect flag. collectClick and extendClick animate between
 * the states over 300 ms and flip that flag, so a later renderView redraws what the user left.
 * Both animations share contentHeight: collapsing records the expanded height so that expanding
 * can grow back to it. A sign click sends a request, and on success the card collapses one second
 * later through collectClick.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * mView, used here for the context, comes from BaseHolder. SenseHolder_ViewBinding fills the
 * annotated view fields and wires the three click methods.
 */
public class SenseHolder extends BaseHolder {
    /**
     * The item last passed to renderView. Every click handler does nothing while it is null.
     */
    private SenseVo mSenseVo;
    /**
     * Collapsed card height in pixels, 80 dp converted in init. renderView and both animations
     * read it.
     */
    private int headHeight;
    /**
     * Expanded card height in pixels, measured in collectClick just before collapsing. It stays 0
     * until then, and extendClick replaces 0 with 272 dp.
     */
    private int contentHeight;
    private Disposable clockDisposable;
    private Disposable timerDisposable;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.imgViewPic)
    RoundedImageView imgViewPic;
    @BindView(R.id.llShadow)
    LinearLayout llShadow;
    @BindView(R.id.txtViewHead)
    TextView txtViewHead;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.imgBtnExtend)
    ImageButton imgBtnExtend;
    @BindView(R.id.txtViewContent)
    TextView txtViewContent;
    @BindView(R.id.btnSign)
    Button btnSign;
    @BindView(R.id.llSigned)
    LinearLayout llSigned;
    @BindView(R.id.imgBtnCollect)
    ImageButton imgBtnCollect;
    @BindView(R.id.imgViewIcon)
    ImageView imgViewIcon;

    @Override
    public void init(View view) {
        super.init(view);
        // Needs the view's context for the dp conversion. renderView reads it in the collapsed
        // branch, so init must run before the first bind.
        headHeight = CommonUtil.dip2px(mView.getContext(), 80);
    }

    /**
     * Redraws the card for the given item without animation. Both branches set every property an
     * animation changes (visibility, alpha, scale, colors, margins, root height), so a holder
     * reused after an animation starts from a known state.
     */
    public void renderView(SenseVo senseVo) {
        mSenseVo = senseVo;
        if (senseVo.isSign()) {
            llSigned.setVisibility(View.VISIBLE);
            btnSign.setVisibility(View.GONE);
        } else {
            llSigned.setVisibility(View.GONE);
            btnSign.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams rootLp = llRoot.getLayoutParams();
        ViewGroup.MarginLayoutParams iconLp = (ViewGroup.MarginLayoutParams) imgViewIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) txtViewTitle.getLayoutParams();
        // Scaling the title to 0.78 then shrinks it toward its left edge rather than its center.
        txtViewTitle.setPivotX(0);
        if (senseVo.isCollect()) {
            imgBtnExtend.setVisibility(View.VISIBLE);
            imgBtnExtend.setAlpha(1);
            imgBtnCollect.setVisibility(View.GONE);
            imgViewPic.setVisibility(View.GONE);
            llShadow.setVisibility(View.GONE);
            txtViewHead.setTextColor(Color.parseColor("#939393"));
            txtViewTitle.setTextColor(Color.parseColor("#333333"));
            txtViewTitle.setScaleX(0.78f);
            txtViewTitle.setScaleY(0.78f);
            imgViewIcon.setColorFilter(Color.parseColor("#d0d0d0"));
            // Fixed header height, matching the end value of the collapse animation.
            rootLp.height = headHeight;
            iconLp.topMargin = CommonUtil.dip2px(mView.getContext(), 15);
            titleLp.topMargin = CommonUtil.dip2px(mView.getContext(), 8);
        } else {
            imgBtnExtend.setVisibility(View.GONE);
            imgBtnCollect.setVisibility(View.VISIBLE);
            imgBtnCollect.setAlpha(1);
            imgViewPic.setVisibility(View.VISIBLE);
            imgViewPic.setAlpha(1);
            llShadow.setVisibility(View.VISIBLE);
            llShadow.setAlpha(1);
            txtViewHead.setTextColor(Color.parseColor("#ffffff"));
            txtViewTitle.setTextColor(Color.parseColor("#ffffff"));
            txtViewTitle.setScaleX(1);
            txtViewTitle.setScaleY(1);
            imgViewIcon.setColorFilter(Color.parseColor("#ffffff"));
            // Height follows the content, as it does after extendClick finishes.
            rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iconLp.topMargin = CommonUtil.dip2px(mView.getContext(), 87);
            titleLp.topMargin = CommonUtil.dip2px(mView.getContext(), 2);
        }
        // Changing LayoutParams fields does not by itself start a new layout, so each view whose
        // params changed asks for one.
        llRoot.requestLayout();
        imgViewIcon.requestLayout();
        txtViewTitle.requestLayout();
        txtViewTitle.setText(senseVo.getTitle());
        // Two full-width spaces indent the first line of the content.
        txtViewContent.setText("　　" + senseVo.getContent());
        // The picture loads in both states. In the collapsed state it stays GONE until extendClick
        // shows it.
        Glide.with(mView.getContext())
                .load(senseVo.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgViewPic);
    }

    /**
     * Animates the expanded card into the collapsed header and marks the item collected. The timer
     * in sign also calls it, so it can run without a tap.
     */
    @OnClick(R.id.imgBtnCollect)
    void collectClick() {
        if (mSenseVo != null) {
            // Records the height before it shrinks so that extendClick can animate back to it. For
            // example, a card laid out at 816 px collapses to headHeight and later regrows to 816
            // px.
            contentHeight = llRoot.getHeight();
            // The color animators run beside the grouped animation with the same 300 ms.
            // ArgbEvaluator blends each color channel, whereas plain int interpolation of the
            // packed value would pass through unrelated colors.
            ObjectAnimator titleColorAnimator = ObjectAnimator.ofInt(txtViewTitle, "textColor", 0xFFFFFFFF, 0xFF333333);
            titleColorAnimator.setDuration(300);
            titleColorAnimator.setEvaluator(new ArgbEvaluator());
            titleColorAnimator.start();
            ObjectAnimator headColorAnimator = ObjectAnimator.ofInt(txtViewHead, "textColor", 0xFFFFFFFF, 0xFF939393);
            headColorAnimator.setDuration(300);
            headColorAnimator.setEvaluator(new ArgbEvaluator());
            headColorAnimator.start();
            // The "colorFilter" property goes through ImageView.setColorFilter(int), tinting the
            // icon from white to light grey.
            ObjectAnimator iconColorAnimator = ObjectAnimator.ofInt(imgViewIcon, "colorFilter", 0xFFFFFFFF, 0xFFd0d0d0);
            iconColorAnimator.setDuration(300);
            iconColorAnimator.setEvaluator(new ArgbEvaluator());
            iconColorAnimator.start();
            // The extend button is made visible first so that its fade-in from alpha 0 shows. The
            // views that fade out are only made GONE in onAnimationEnd, once they reach alpha 0.
            imgBtnExtend.setVisibility(View.VISIBLE);
            AnimationUtil.addAnimation(
                    300,
                    0,
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            imgViewPic.setVisibility(View.GONE);
                            llShadow.setVisibility(View.GONE);
                            imgBtnCollect.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    },
                    AnimationUtil.createAnimator(llRoot, contentHeight, headHeight, "height"),
                    AnimationUtil.createAnimator(imgViewIcon, CommonUtil.dip2px(mView.getContext(), 85), CommonUtil.dip2px(mView.getContext(), 15), "topMargin"),
                    ObjectAnimator.ofFloat(imgViewPic, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(llShadow, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(imgBtnCollect, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(imgBtnExtend, "alpha", 0, 1),
                    AnimationUtil.createAnimator(txtViewTitle, CommonUtil.dip2px(mView.getContext(), 2), CommonUtil.dip2px(mView.getContext(), 8), "topMargin"),
                    ObjectAnimator.ofFloat(txtViewTitle, "scaleX", 1f, 0.78f),
                    ObjectAnimator.ofFloat(txtViewTitle, "scaleY", 1f, 0.78f));
            // Set right after the animation starts, not at its end, so a rebind during the
            // animation already draws the collapsed state.
            mSenseVo.setCollect(true);
        }
    }

    /**
     * Reverse of collectClick. It regrows the card from headHeight to contentHeight, fades the
     * picture, shadow and collect button back in, and marks the item not collected.
     */
    @OnClick(R.id.imgBtnExtend)
    void extendClick() {
        if (mSenseVo != null) {
            // contentHeight is still 0 when this holder was bound already collapsed and has never
            // collapsed it itself. Then 272 dp is the target, and onAnimationEnd switches to
            // WRAP_CONTENT so the real content height takes over.
            if (contentHeight == 0) {
                contentHeight = CommonUtil.dip2px(mView.getContext(), 272);
            }
            ObjectAnimator titleColorAnimator = ObjectAnimator.ofInt(txtViewTitle, "textColor", 0xFF333333, 0xFFFFFFFF);
            titleColorAnimator.setDuration(300);
            titleColorAnimator.setEvaluator(new ArgbEvaluator());
            titleColorAnimator.start();
            ObjectAnimator headColorAnimator = ObjectAnimator.ofInt(txtViewHead, "textColor", 0xFF939393, 0xFFFFFFFF);
            headColorAnimator.setDuration(300);
            headColorAnimator.setEvaluator(new ArgbEvaluator());
            headColorAnimator.start();
            ObjectAnimator iconColorAnimator = ObjectAnimator.ofInt(imgViewIcon, "colorFilter", 0xFFd0d0d0, 0xFFFFFFFF);
            iconColorAnimator.setDuration(300);
            iconColorAnimator.setEvaluator(new ArgbEvaluator());
            iconColorAnimator.start();
            // Made visible before the animators start so their fade-in from alpha 0 shows.
            imgViewPic.setVisibility(View.VISIBLE);
            llShadow.setVisibility(View.VISIBLE);
            imgBtnCollect.setVisibility(View.VISIBLE);
            AnimationUtil.addAnimation(
                    300,
                    0,
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            imgBtnExtend.setVisibility(View.GONE);
                            // Swaps the fixed animated height for WRAP_CONTENT, so the card
                            // follows its content even when that differs from contentHeight.
                            llRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            llRoot.requestLayout();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    },
                    AnimationUtil.createAnimator(llRoot, headHeight, contentHeight, "height"),
                    AnimationUtil.createAnimator(imgViewIcon, CommonUtil.dip2px(mView.getContext(), 15), CommonUtil.dip2px(mView.getContext(), 85), "topMargin"),
                    ObjectAnimator.ofFloat(imgViewPic, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(llShadow, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(imgBtnExtend, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(imgBtnCollect, "alpha", 0, 1),
                    AnimationUtil.createAnimator(txtViewTitle, CommonUtil.dip2px(mView.getContext(), 8), CommonUtil.dip2px(mView.getContext(), 2), "topMargin"),
                    ObjectAnimator.ofFloat(txtViewTitle, "scaleX", 0.78f, 1f),
                    ObjectAnimator.ofFloat(txtViewTitle, "scaleY", 0.78f, 1f));
            // Flipped right after the animation starts, so a rebind mid-animation draws the
            // expanded state.
            mSenseVo.setCollect(false);
        }
    }

    /**
     * Goes on only if an item is bound and AntiClickUtil.check passes for this button's id with
     * 3000. destroy removes the same id key.
     */
    @OnClick(R.id.btnSign)
    void signClick() {
        if (mSenseVo != null && AntiClickUtil.check(R.id.btnSign, 3000)) {
            sign();
        }
    }

    /**
     * Passes "op" and 1 to RxUtil.createMtopObservable. The request runs on an io thread, and its
     * reply is handled on the main thread, where it may touch views.
     */
    private void sign() {
        // The request subscription is kept for disposal in destroy. The one-second timer started
        // inside it is kept too, and is disposed in destroy. A rebind must not dispose it: the
        // 196625 event reloads the sense and rebinds this card before the timer fires.
        clockDisposable = RxUtil.createMtopObservable(mView.getContext(), Constants.Mtop.MTOP_DAILY_SENSE_SIGN[0], Constants.Mtop.MTOP_DAILY_SENSE_SIGN[1], "op", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The bus event is sent before the collapse timer is set up.
                        EventBusUtil.sendEvent(new BusEvent<>(196625));
                        // collapse the card one second after a successful sign-in
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        // Observable.timer emits on the computation scheduler, so observeOn brings
                        // collectClick back to the main thread.
                        timerDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(@NonNull Long aLong) throws Exception {
                                        collectClick();
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    // On a failed request the card keeps its state and the sign button stays
                    // shown.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Disposes the request and timer subscriptions so neither callback reaches the views after the
     * holder is released. It also drops the anti-click entry for btnSign.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        AntiClickUtil.remove(R.id.btnSign);
    }
}
