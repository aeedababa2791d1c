/*
 * Builds and runs layout animations with the nineoldandroids library. createAnimator makes an int
 * ValueAnimator that, on each frame, writes the current value into the chosen layout fields of a
 * view and asks for a new layout. addAnimation then plays any number of such animators together
 * with one shared duration and start delay. The view's layout params must be MarginLayoutParams,
 * or the cast throws ClassCastException.
 */
package com.taobao.xlab.yzk17.mvp.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimationUtil {

    public static void addAnimation(int duration, int startDelay, Animator.AnimatorListener listener, Animator... animators) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        // On an AnimatorSet this duration is applied to every child, replacing any duration set on
        // the animators themselves.
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(startDelay);
        mAnimatorSet.start();
        if (listener != null)
            mAnimatorSet.addListener(listener);
    }

    public static Animator createAnimator(View view, int startValue, int endValue, final String... properties) {
        // The params object is taken once and changed in place on each frame; requestLayout is
        // what makes each change take effect on screen.
        final ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value is an Integer here because the animator was built with ofInt.
                int value = (int) valueAnimator.getAnimatedValue();
                // Every listed property gets the same value, e.g. (view, 0, 200, "width",
                // "height") grows the view from 0 to 200 px on both sides; unknown names are
                // ignored.
                for (String property : properties) {
                    if ("width".equals(property))
                        mp.width = value;
                    else if ("height".equals(property))
                        mp.height = value;
                    else if ("leftMargin".equals(property))
                        mp.leftMargin = value;
                    else if ("rightMargin".equals(property))
                        mp.rightMargin = value;
                    else if ("topMargin".equals(property))
                        mp.topMargin = value;
                    else if ("bottomMargin".equals(property))
                        mp.bottomMargin = value;
                }
                view.requestLayout();
            }
        });
        return animator;
    }

    /**
     * Same as the other overload, plus the given interpolator to shape the timing between the
     * start and end values.
     */
    public static Animator createAnimator(View view, int startValue, int endValue, Interpolator interpolator, final String... properties) {
        final ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                for (String property : properties) {
                    if ("width".equals(property))
                        mp.width = value;
                    else if ("height".equals(property))
                        mp.height = value;
                    else if ("leftMargin".equals(property))
                        mp.leftMargin = value;
                    else if ("rightMargin".equals(property))
                        mp.rightMargin = value;
                    else if ("topMargin".equals(property))
                        mp.topMargin = value;
                    else if ("bottomMargin".equals(property))
                        mp.bottomMargin = value;
                }
                view.requestLayout();
            }
        });
        animator.setInterpolator(interpolator);
        return animator;
    }

}
