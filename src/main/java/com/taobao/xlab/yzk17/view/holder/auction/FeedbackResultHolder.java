/*
 * Shows one item's feedback result cards, with buttons to expand or collapse them, and can slide
 * the content away after a success notice. fill stores the comment listener, hides the cards and
 * calls renderData, which fills one card per feedback record of defaultItem and sets the
 * visibility of cards, dividers and both buttons. Both buttons share onClick, which flips the
 * records' extend state and the two button flags in defaultItem and renders again.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.hangjia.FeedbackResult;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.FeedbackCommentBox;

public class FeedbackResultHolder extends BaseModuleHodler
implements View.OnClickListener{
	private static final String TAG = "FeedbackResultHolder";

	@BindView(R.id.ll_main)
	LinearLayout llMain;

	@BindView(R.id.ll_feedback_box)
	FeedbackCommentBox llFeedbackBox;

	@BindView(R.id.ll_feedback_success)
	LinearLayout llFeedbackSuccess;

	@BindView(R.id.rl_extend)
	RelativeLayout rlExtend;

	@BindView(R.id. ib_extend)
	ImageButton ibExtend;

	@BindView(R.id.rl_collect)
	RelativeLayout rlCollect;

	@BindView(R.id.ib_collect)
	ImageButton ibCollect;

	FeedbackCommentHolder.OnCommentListener onCommentListener;

	@Override
	public void init(View view) {
		this.view = view;
		// ButterKnife.bind fills the @BindView fields through FeedbackResultHolder_ViewBinding; it
		// must run before fill, which uses them.
		ButterKnife.bind(this, view);
	}

	public void fill(DefaultItem obj,FeedbackCommentHolder.OnCommentListener onCommentListener){
		super.fill(obj);
		this.onCommentListener = onCommentListener;

		// renderData never touches cards beyond the current record count, so those keep whatever
		// state this call leaves them in.
		llFeedbackBox.hideAllCards();
		ibExtend.setOnClickListener(this);
		ibCollect.setOnClickListener(this);
		renderData();
	}

	public void setSuccessVisibility(int visibility){
		llFeedbackSuccess.setVisibility(visibility);
	}

	public void setDispearAnimation(){
		// After a 5000 ms wait the main layout slides up by the success panel's height over 1000
		// ms. On end the panel is hidden and the offset reset to 0, so the layout ends in place
		// with the panel gone rather than staying shifted.
		adddispearAnimation(llMain, 5000, 1000, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				llFeedbackSuccess.setVisibility(View.GONE);
                llMain.setTranslationY(0);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
	}

	private void adddispearAnimation(final View targetView, final long delay,
										 final long duration, final Animator.AnimatorListener listener) {
		// Posting to the success panel runs the work later from its message queue, by which time
		// the panel has normally been laid out and getHeight gives its real size instead of 0.
		llFeedbackSuccess.post(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator mAnimatiorIn = ObjectAnimator.
						ofFloat(targetView, "translationY", 0, -llFeedbackSuccess.getHeight());
				mAnimatiorIn.setDuration(duration).setInterpolator(new LinearInterpolator());
				mAnimatiorIn.setTarget(targetView);
				mAnimatiorIn.setStartDelay(delay);
				mAnimatiorIn.start();
				if(listener!=null){
					mAnimatiorIn.addListener(listener);
				}
			}
		});
	}

	private void renderData(){
		int feedbackRecordNum = defaultItem.getFeedback().getFeedbackRecord().size();
		for (int i = 0; i < feedbackRecordNum; i++){
			FeedbackResult feedbackResult = defaultItem.getFeedback().getFeedbackRecord().get(i);
			FeedbackCommentHolder feedbackCommentHolder = llFeedbackBox.getFeedbackCardHolder(i);
			feedbackCommentHolder.fill(feedbackResult);
			feedbackCommentHolder.setOnCommentListener(onCommentListener);
			// The extra control appears only on the first card, and only when the feedback has
			// neither isHasFeedback nor isShowFeedback set.
			if(i == 0 && !defaultItem.getFeedback().isHasFeedback() && !defaultItem.getFeedback().isShowFeedback()){
				feedbackCommentHolder.setMoreVisibility(View.VISIBLE);
			}else{
				feedbackCommentHolder.setMoreVisibility(View.GONE);
			}
			feedbackCommentHolder.setVisibility(feedbackResult.isExtend()?View.VISIBLE:View.GONE);
		}
		// Hides one divider: that of the last card in the leading run of extended records. For
		// extend flags [true, false, false] the loop stops at i=0 and hides card 0's divider; for
		// [true, true, true] it reaches i=2 and hides card 2's. With no records, card 0's divider
		// is hidden.
		if(feedbackRecordNum != 0){
			for (int i = 0; i < feedbackRecordNum; i++) {
				if(i != feedbackRecordNum-1){
					if(!defaultItem.getFeedback().getFeedbackRecord().get(i+1).isExtend()){
						llFeedbackBox.getFeedbackCardHolder(i).setDividerVisibility(View.GONE);
						break;
					}
				}else{
					llFeedbackBox.getFeedbackCardHolder(i).setDividerVisibility(View.GONE);
					break;
				}
			}
		}else{
			llFeedbackBox.getFeedbackCardHolder(0).setDividerVisibility(View.GONE);
		}
		rlExtend.setVisibility(defaultItem.getFeedback().isShowExtendBtn()?View.VISIBLE:View.GONE);
		rlCollect.setVisibility(defaultItem.getFeedback().isShowCollectBtn()?View.VISIBLE:View.GONE);
	}

	@Override
	public void onClick(View view) {
		int feedbackRecordNum = defaultItem.getFeedback().getFeedbackRecord().size();
		// The clicked view is not checked; the current showExtendBtn flag picks the direction.
		// With three records and showExtendBtn true, all three become extended and the flags flip
		// so the collect button shows; the next click collapses records 1 and 2 and keeps record 0
		// extended.
		if(defaultItem.getFeedback().isShowExtendBtn()){
			for (int i = 0; i < feedbackRecordNum; i++){
				defaultItem.getFeedback().getFeedbackRecord().get(i).setExtend(true);
			}
		}else{
			for (int i = 0; i < feedbackRecordNum; i++){
				if(i>0)
					defaultItem.getFeedback().getFeedbackRecord().get(i).setExtend(false);
			}
		}
		defaultItem.getFeedback().setShowExtendBtn(!defaultItem.getFeedback().isShowExtendBtn());
		defaultItem.getFeedback().setShowCollectBtn(!defaultItem.getFeedback().isShowCollectBtn());
		renderData();
	}
}
