/*
 * Reuses material cards inside this LinearLayout. After hideAllCards, each getCardHolder call by
 * index shows a pooled card again or inflates, tags and appends a new one. clearAllCards throws
 * the whole pool away, so the next call at index 0 inflates a fresh card.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.painichi.PaiMaterialHolder;

import java.util.ArrayList;

public class PaiMaterialBox extends LinearLayout {
    private ArrayList<PaiMaterialCard> cardViews = new ArrayList<>();

    public PaiMaterialBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaiMaterialHolder getCardHolder(int index) {
        PaiMaterialHolder holder;

        // Reused cards have their divider reset to visible. An index beyond the pool only appends
        // one card at the end, and a negative index fails in the list lookup.
        if (index < cardViews.size()) {
            PaiMaterialCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            holder = (PaiMaterialHolder) card.getTag();
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            PaiMaterialCard newCard = (PaiMaterialCard) LayoutInflater.from(getContext()).inflate(R.layout.pai_material_item, null);
            holder = PaiMaterialHolder.newInstance(newCard);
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
     * Clears the list and every child view together, so no orphaned card can be reused while
     * detached.
     */
    public void clearAllCards() {
        cardViews.clear();
        removeAllViews();
    }
}
