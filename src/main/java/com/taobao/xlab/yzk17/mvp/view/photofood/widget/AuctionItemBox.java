/*
 * Keeps a pool of AuctionItemCard views inside this LinearLayout and returns the AuctionItemHolder
 * stored in each card's tag. A caller can hide every card and then ask for holders 0 to n-1. Cards
 * that already exist are shown again, missing ones are inflated and appended, and any card past n
 * stays GONE.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.AuctionItemHolder;

import java.util.ArrayList;
import java.util.List;

public class AuctionItemBox extends LinearLayout {
    private List<AuctionItemCard> mCards = new ArrayList<>();

    public AuctionItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionItemHolder getCardHolder(int i) {
        AuctionItemHolder holder;
        // A new card always goes to the end of the pool. For example, with 2 cards,
        // getCardHolder(5) creates the card at index 2, not at index 5.
        if (i < mCards.size()) {
            AuctionItemCard card = mCards.get(i);
            card.setVisibility(View.VISIBLE);
            holder = (AuctionItemHolder) card.getTag();
        } else {
            AuctionItemCard card = (AuctionItemCard) LayoutInflater.from(getContext())
                    .inflate(R.layout.photofood_auction_item, this, false);
            holder = AuctionItemHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i ++) {
            AuctionItemCard card = mCards.get(i);
            card.setVisibility(View.GONE);
        }
    }
}
