/*
 * Holds a pool of kitchen cards in this LinearLayout so that repeated binds reuse views. Callers
 * run hideAllCards and then getCardHolder for each index: a pooled card is shown again, or a new
 * one is inflated, given its holder as tag and appended.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.painichi.KitchenHolder;

import java.util.ArrayList;

public class KitchenBox extends LinearLayout {
    private ArrayList<KitchenCard> cardViews = new ArrayList<>();

    public KitchenBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KitchenHolder getCardHolder(int index) {
        KitchenHolder holder;

        // A reused card's divider goes back to visible. An index past the end adds one card at the
        // end whatever its value, so indices should run from 0 upward.
        if (index < cardViews.size()) {
            KitchenCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            holder = (KitchenHolder) card.getTag();
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            KitchenCard newCard = (KitchenCard) LayoutInflater.from(getContext()).inflate(R.layout.kitchen_item, null);
            holder = KitchenHolder.newInstance(newCard);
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
}
