/*
 * Manages a pool of feedback result cards in this LinearLayout. A caller hides them all, then asks
 * for holders by index: an existing card is made visible again, and a missing one is inflated,
 * tagged with a new holder and appended.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.auction.FeedbackCommentHolder;

import java.util.ArrayList;

public class FeedbackCommentBox extends LinearLayout {
    private ArrayList<FeedbackCommentCard> cardViews = new ArrayList<>();

    public FeedbackCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackCommentHolder getFeedbackCardHolder(int index) {
        FeedbackCommentHolder feedbackCardHolder;
        // Reuse path: the divider is made visible again, since an earlier bind may have hidden it.
        // An index beyond the end appends only one card at the end, so callers go through indices
        // in order starting at 0.
        if (index < cardViews.size()) {
            FeedbackCommentCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            feedbackCardHolder = (FeedbackCommentHolder) card.getTag();
            feedbackCardHolder.setDividerVisibility(View.VISIBLE);
        } else {
            // Because the inflate has no parent, layout_* attributes on the root are dropped and
            // addView applies this box's default params.
            FeedbackCommentCard newCard = (FeedbackCommentCard) LayoutInflater.from(getContext()).inflate(R.layout.hangjia_feedback_result_item, null);
            feedbackCardHolder = FeedbackCommentHolder.newInstance(newCard);
            newCard.setTag(feedbackCardHolder);
            cardViews.add(newCard);
            addView(newCard);
        }
        return feedbackCardHolder;
    }

    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }
}
