/*
 * Static helpers that animate view properties. The height and margin helpers run a nineoldandroids
 * ValueAnimator over int values, and on each frame write the value into the view's existing layout
 * params and request layout. The rotation and pulse helpers group ObjectAnimators in an
 * AnimatorSet. The alpha helper uses the platform AlphaAnimation. Every helper starts its
 * animation at once, and a null listener is simply not attached.
 */
package com.taobao.xlab.yzk17.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class AnimateUtil {
	
	 //动画框架高度变化  from		原始高度  to		目的高度 
	public static void addHeightAnimate(final View v, int from, int to,int duration,Animator.AnimatorListener listener){

		// The params object is captured once and changed in place on every frame. The view must
		// already have layout params, or the first update throws NullPointerException.
		final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		// The animator yields ints between from and to. For example, 0 to 300 over 300 ms grows
		// the height by about one pixel per millisecond with the default interpolator.
		ValueAnimator va = ValueAnimator.ofInt(from, to);
		
		//动画更新监听
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int h = (Integer) animation.getAnimatedValue();			
					layoutParams.height = h;
					// Setting the same params object back lets the view register the new height
					// before the layout pass is requested.
					v.setLayoutParams(layoutParams);
					v.requestLayout();
				}
		});
		
		va.setDuration(duration);
		//监听动画的开始结束
		if(listener!=null)
			va.addListener(listener); 
		// The listener is added before start, so it also receives the start event.
		va.start();
	}

	public static void addHeightBounseAnimate(final View v, int from, int to,int duration,Animator.AnimatorListener listener){

		final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		ValueAnimator va = ValueAnimator.ofInt(from, to);

		//动画更新监听
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (Integer) animation.getAnimatedValue();
				layoutParams.height = h;
				v.setLayoutParams(layoutParams);
				v.requestLayout();
			}
		});

		va.setDuration(duration);
		// BounceInterpolator makes the height reach to, bounce back toward from a few times, and
		// settle on to.
		va.setInterpolator(new BounceInterpolator());
		//监听动画的开始结束
		if(listener!=null)
			va.addListener(listener);
		va.start();
	}
	
	public static void addRotateXAnimate(View v,float fromDegree, float toDegree,float fromScale,float toScale,int duration,Animator.AnimatorListener listener){
		AnimatorSet mAnimatorSet = new AnimatorSet();			
		mAnimatorSet.playTogether(
				ObjectAnimator.ofFloat(v, "rotationX", new float[]{fromDegree, toDegree})
		);
		// rotationX runs from fromDegree to toDegree at a linear rate, with the set targeted at v.
		mAnimatorSet.setTarget(v);
		mAnimatorSet.setInterpolator(new LinearInterpolator());
		mAnimatorSet.start();
		if(listener!=null)
			mAnimatorSet.addListener(listener);
	}

    public static void addPulseAnimation(View targetView, long delay, long duration, Animator.AnimatorListener listener){

		AnimatorSet mAnimatorSet = new AnimatorSet();

		// Both axes scale 1 → 1.2 → 1 together, so the view grows by 20% and returns within one
		// duration, after the start delay.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1, 1.2f,
				1}), ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1, 1.2f, 1}));
		mAnimatorSet.setDuration(duration);
		mAnimatorSet.setTarget(targetView);
		mAnimatorSet.setStartDelay(delay);
		mAnimatorSet.start();
		if(listener != null)
			mAnimatorSet.addListener(listener);

	}
	
	
	/**
	 * 系统提供的透明度动画
	 * @param from
	 * @param to
	 * @param duration 小于等于0时使用500毫秒
	 * @param listener
	 */
	public static void addAlphaAnimation(View v, float from, float to, int duration, Animation.AnimationListener listener){
		AlphaAnimation alpha = new AlphaAnimation(from, to);
		if(duration>0){
			alpha.setDuration(duration);
		}else{
			alpha.setDuration(500);
		}
		if(listener != null){
			alpha.setAnimationListener(listener);
		}
		// As a view animation it changes only how the view is drawn. Since fillAfter is not set,
		// the view shows its own alpha again when the animation ends.
		v.startAnimation(alpha);		
	}
	
	/**
	 * 通过动画改变左边距
	 * @param from 原始边距
	 * @param to 目的边距
	 * @param duration 执行持续的时间
	 * @param listener 动画执行的生命周期监听
	 */
	public static void addMarginLeftAnimate(final View v, int from, int to,
			int duration, Animator.AnimatorListener listener) {
        
		// The cast requires the view's params to be MarginLayoutParams, which depends on its
		// parent. Otherwise it throws ClassCastException.
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		ValueAnimator va = ValueAnimator.ofInt(from, to);
		// 动画更新监听
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (Integer) animation.getAnimatedValue();
				layoutParams.leftMargin = h;
				// Unlike the height helpers, only requestLayout is called. The mutated object is
				// the view's own params, so the next layout reads the new margin.
				v.requestLayout();
			}
		});

		va.setDuration(duration);
		// 监听动画的开始结束
		if (listener != null)
			va.addListener(listener);
		va.start();
		
	}
	
	/**
	 * 通过动画改变上边距
	 * @param from 原始边距
	 * @param to 目的边距
	 * @param duration 执行持续的时间
	 * @param listener 动画执行的生命周期监听
	 */
	public static void addMarginTopAnimate(final View v, int from, int to,
			int duration, Animator.AnimatorListener listener) {
        
		// The top-margin version follows the same steps as the left-margin one, writing topMargin
		// each frame.
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		ValueAnimator va = ValueAnimator.ofInt(from, to);
		// 动画更新监听
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (Integer) animation.getAnimatedValue();
				layoutParams.topMargin = h;
				v.requestLayout();
			}
		});

		va.setDuration(duration);
		// 监听动画的开始结束
		if (listener != null)
			va.addListener(listener);
		va.start();
		
	}
	
	
	/**
	 * 通过动画改变下边距
	 * @param from 原始边距
	 * @param to 目的边距
	 * @param duration 执行持续的时间
	 * @param listener 动画执行的生命周期监听
	 */
	public static void addMarginBottomAnimate(final View v, int from, int to,
			int duration, Animator.AnimatorListener listener) {
        
		// The bottom-margin version follows the same steps, writing bottomMargin each frame.
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		ValueAnimator va = ValueAnimator.ofInt(from, to);
		// 动画更新监听
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (Integer) animation.getAnimatedValue();
				layoutParams.bottomMargin = h;
				v.requestLayout();
			}
		});

		va.setDuration(duration);
		// 监听动画的开始结束
		if (listener != null)
			va.addListener(listener);
		va.start();
		
	}
	
	
	
}
