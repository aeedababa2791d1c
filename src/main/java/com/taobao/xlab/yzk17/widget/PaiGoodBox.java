/*
 * Pools good-item cards in this LinearLayout. hideAllCards hides them for the next bind, and
 * getCardHolder reshows or inflates and appends a card by index. clearAllCards empties both the
 * pool and the children, so the following calls start inflating from scratch.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.painichi.PaiGoodHolder;

import java.util.ArrayList;

public class PaiGoodBox extends LinearLayout {
    private ArrayList<PaiGoodCard> cardViews = new ArrayList<>();

    public PaiGoodBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaiGoodHolder getCardHolder(int index) {
        PaiGoodHolder holder;

        // On reuse the divider is shown again. Any index at or above the size appends one card, so
        // request indices in sequence from 0.
        if (index < cardViews.size()) {
            PaiGoodCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            holder = (PaiGoodHolder) card.getTag();
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            PaiGoodCard newCard = (PaiGoodCard) LayoutInflater.from(getContext()).inflate(R.layout.pai_good_item, null);
            holder = PaiGoodHolder.newInstance(newCard);
            newCard.setTag(holder);
            cardViews.add(newCard);
            addView(newCard);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }

    /**
     * Both steps are needed: the pool and the child list must stay in step. removeAllViews also
     * drops any child that was not added by this pool.
     */
    public void clearAllCards() {
        cardViews.clear();
        removeAllViews();
    }
}
