/*
 * Keeps a reusable pool of comment cards inside this LinearLayout. hideAllCards sets every pooled
 * card to GONE, and getCommentCardHolder then either shows an existing card again or inflates and
 * appends a new one. Each card carries its holder in its tag.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.auction.AuctionCommentHolder;

import java.util.ArrayList;

public class AuctionCommentBox extends LinearLayout {
    private ArrayList<AuctionCommentCard> cardViews = new ArrayList<>();

    public AuctionCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionCommentHolder getCommentCardHolder(int index) {
        AuctionCommentHolder commentCardHolder;

        // Only indices below the pool size reuse a card; any larger index adds exactly one card at
        // the end. A negative index fails in the list lookup.
        if (index < cardViews.size()) {
            AuctionCommentCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            commentCardHolder = (AuctionCommentHolder) card.getTag();
            commentCardHolder.setDividerVisibility(View.VISIBLE);
        } else {
            // Inflating with no parent drops the root's layout_* attributes, so the card takes
            // this box's default params when added. The layout root must be an AuctionCommentCard
            // or the cast fails.
            AuctionCommentCard newCard = (AuctionCommentCard) LayoutInflater.from(getContext()).inflate(R.layout.activity_hangjia_auction_advice_comment, null);
            commentCardHolder = AuctionCommentHolder.newInstance(newCard);
            newCard.setTag(commentCardHolder);
            cardViews.add(newCard);
            addView(newCard);
        }

        return commentCardHolder;
    }

    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }
}
