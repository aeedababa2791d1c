/*
 * Shows a SenseVo's text in llRoot, whose height moves between 0 (collected) and the content
 * height. renderView sets the starting height from the collect flag. collect records the current
 * height and animates it down to 0, and extend animates from 0 back up to that recorded height.
 * Both methods flip the SenseVo's collect flag, and a SenseListener is told when a collapse
 * finishes.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class SenseHolder extends BaseHolder {

    @BindView(R.id.txtViewContent)
    TextView     txtViewContent;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    private SenseVo mSenseVo;
    /**
     * This is the height extend restores. It is measured by collect, or it falls back to 215 dp
     * while it is still 0, either because collect has not run or because it ran while llRoot had
     * zero height.
     */
    private int     contentHeight;

    /**
     * Optional. While it is null, a finished collapse notifies no one.
     */
    private SenseListener senseListener;

    public interface SenseListener {
        void onCollect();
    }


    public SenseHolder() {

    }

    public void setSenseListener(SenseListener senseListener) {
        this.senseListener = senseListener;
    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(SenseVo senseVo) {
        mSenseVo = senseVo;
        ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
        // A collected item is rendered at height 0, so it stays hidden when the holder is bound to
        // it again.
        if (!senseVo.isCollect()) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = 0;
        }
        llRoot.requestLayout();

        // Two ideographic spaces indent the first line of the text.
        txtViewContent.setText("\u3000\u3000" + senseVo.getContent());
    }

    /**
     * Does nothing before renderView has supplied a SenseVo.
     */
    public void extend() {
        if (mSenseVo != null) {
            if (contentHeight == 0) {
                contentHeight = CommonUtil.dip2px(mView.getContext(), 215);
            }
            AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the animation ends, switching back to WRAP_CONTENT lets the block fit
                    // its text again instead of staying at the fixed animated height.
                    llRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llRoot.requestLayout();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, AnimationUtil.createAnimator(llRoot, 0, contentHeight, "height"));
            // The flag changes as soon as the animation is queued, not when it ends.
            mSenseVo.setCollect(false);
        }
    }


    public void collect() {
        if (mSenseVo != null) {
            // The height is measured before shrinking so that a later extend restores this exact
            // size.
            contentHeight = llRoot.getHeight();
            AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener runs only after the shrink completes, by which time the collect
                    // flag below is already true.
                    if (senseListener != null) {
                        senseListener.onCollect();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, AnimationUtil.createAnimator(llRoot, contentHeight, 0, "height"));
            mSenseVo.setCollect(true);
        }
    }


    @OnClick(R.id.txtViewCollect)
    void collectClick() {
        collect();
    }


}
