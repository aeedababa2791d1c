/*
 * Shows one auction row made of an item section, a feedback form and a feedback result, each run
 * by its own sub-holder placed in a container view. fill draws the item and shows or hides the
 * form and the result from the item's feedback flags. The holder listens for the form's submit
 * outcome and for the result's more-comment request. A successful submit flips the flags so the
 * result replaces the form, and more-comment shows the form again. The callbacks use defaultItem,
 * which is not declared here, so they rely on fill having run first.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.auction.FeedbackCommentHolder;
import com.taobao.xlab.yzk17.view.holder.auction.FeedbackHolder;
import com.taobao.xlab.yzk17.view.holder.auction.FeedbackResultHolder;
import com.taobao.xlab.yzk17.view.holder.auction.ItemHolder;

public class AuctionFeedbackHolder extends BaseHolder implements FeedbackHolder.OnSubmitListener, FeedbackCommentHolder.OnCommentListener{
    private static final String TAG = "AuctionFeedbackHolder";
    public ItemHolder itemHolder = new ItemHolder();
    public FeedbackHolder mFeedbackHolder = new FeedbackHolder();
    public FeedbackResultHolder mFeedbackResultHolder = new FeedbackResultHolder();
    @BindView(R.id.hangjia_item_container)
    RelativeLayout hangjia_item_container;
    @BindView(R.id.hangjia_feedback_container)
    RelativeLayout hangjia_feedback_container;
    @BindView(R.id.hangjia_feedbackresult_container)
    RelativeLayout hangjia_feedbackresult_container;

    public AuctionFeedbackHolder(View view) {
        this.view = view;
        // Must come before the addSubviewById calls, since the three containers are null until
        // bound.
        ButterKnife.bind(this, view);
        addSubviewById(hangjia_item_container, R.layout.hangjia_item, itemHolder);
        addSubviewById(hangjia_feedback_container, R.layout.hangjia_feedback, mFeedbackHolder);
        addSubviewById(hangjia_feedbackresult_container, R.layout.hangjia_feedback_result, mFeedbackResultHolder);
    }

    public static AuctionFeedbackHolder newInstance(View view) {
        return new AuctionFeedbackHolder(view);
    }

    @Override
    public void fill(DefaultItem item) {
        super.fill(item);
        itemHolder.fill(item);
        // The two flags are checked independently, so both sections can show at once, or neither;
        // item and its feedback must not be null.
        if (item.getFeedback().isShowFeedbackResult()){
            hangjia_feedbackresult_container.setVisibility(View.VISIBLE);
            mFeedbackResultHolder.fill(item, this);
            // A plain fill always hides the success marker; only onSubmitSuccess shows it.
            mFeedbackResultHolder.setSuccessVisibility(View.GONE);
        }else{
            hangjia_feedbackresult_container.setVisibility(View.GONE);
        }
        if (item.getFeedback().isShowFeedback()){
            hangjia_feedback_container.setVisibility(View.VISIBLE);
            mFeedbackHolder.fill(item);
            mFeedbackHolder.setOnSubmitListener(this);
        }else{
            hangjia_feedback_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmitFail() {
        Toast.makeText(view.getContext(), "反馈失败!", Toast.LENGTH_SHORT).show();
        mFeedbackHolder.setSubmiting(false);
    }

    @Override
    public void onSubmitSuccess() {
        // The flags are changed on the item itself, so a later fill of the same item shows the
        // result state rather than the form.
        defaultItem.getFeedback().setShowFeedback(false);
        defaultItem.getFeedback().setHasFeedback(true);
        defaultItem.getFeedback().setShowFeedbackResult(true);
        // Inside the Runnable, this refers to the Runnable, so the holder is captured here to pass
        // to fill.
        final AuctionFeedbackHolder holder = this;
        hangjia_feedback_container.post(new Runnable() {
            @Override
            public void run() {
                hangjia_feedback_container.setVisibility(View.GONE);
                hangjia_feedbackresult_container.setVisibility(View.VISIBLE);

                mFeedbackResultHolder.setSuccessVisibility(View.VISIBLE);
                mFeedbackResultHolder.fill(defaultItem, holder);
                mFeedbackResultHolder.setDispearAnimation();
            }
        });
        // Runs right away, before the posted swap of the containers takes place.
        mFeedbackHolder.setSubmiting(false);

    }

    @Override
    public void onMoreComment() {
        // Sets the flag as well as the visibility so a later fill keeps the form shown; the result
        // section is left as it is.
        defaultItem.getFeedback().setShowFeedback(true);
        hangjia_feedback_container.setVisibility(View.VISIBLE);
        mFeedbackHolder.fill(defaultItem);
        mFeedbackHolder.setOnSubmitListener(this);
    }
}
