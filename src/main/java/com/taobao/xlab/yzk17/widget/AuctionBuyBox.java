/*
 * Pools inflated buy cards in this LinearLayout so a list can be redrawn without inflating again:
 * callers hide every card with hideAllCards, then fetch one holder per item by index. Each card
 * keeps its holder as its tag, and cards are never removed.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.auction.AuctionBuyHolder;

import java.util.ArrayList;

public class AuctionBuyBox extends LinearLayout {
    private ArrayList<AuctionBuyCard> cardViews = new ArrayList<>();

    public AuctionBuyBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionBuyHolder getBuyCardHolder(int index) {
        AuctionBuyHolder buyCardHolder;

        // A reused card gets its divider set back to visible, since an earlier bind may have
        // hidden it. An index past the end appends one card at position size, so indices must be
        // requested from 0 upward.
        if (index < cardViews.size()) {
            AuctionBuyCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            buyCardHolder = (AuctionBuyHolder) card.getTag();
            buyCardHolder.setDividerVisibility(View.VISIBLE);
        } else {
            AuctionBuyCard newCard = (AuctionBuyCard) LayoutInflater.from(getContext()).inflate(R.layout.activity_hangjia_auction_advice_comment_buy, null);
            buyCardHolder = AuctionBuyHolder.newInstance(newCard);
            newCard.setTag(buyCardHolder);
            cardViews.add(newCard);
            addView(newCard);
        }

        return buyCardHolder;
    }

    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }
}
