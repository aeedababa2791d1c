/*
 * Pools material auction cards in this LinearLayout and returns their holders by position. Cards
 * are never removed: hideAllCards sets them GONE, and getCardHolder, called for 0, 1, 2 in turn,
 * shows each card it hands back.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.MaterialAuctionsHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialAuctionsBox extends LinearLayout {
    
    private List<MaterialAuctionsCard> mCards = new ArrayList<>();

    public MaterialAuctionsBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public MaterialAuctionsHolder getCardHolder(int position) {
        MaterialAuctionsHolder holder;
        // With 2 cards, positions 0 and 1 reuse; any other position appends one card at index 2.
        if (position < mCards.size()) {
            //todo check the index!!
            MaterialAuctionsCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (MaterialAuctionsHolder) card.getTag();
        } else {
            // The null root means the layout root's layout_ attributes are not applied; addView
            // uses default LinearLayout params.
            MaterialAuctionsCard card = (MaterialAuctionsCard) LayoutInflater.from(getContext()).inflate(R.layout.foodgod_material_auction, null);
            holder = MaterialAuctionsHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setVisibility(GONE);
        }
    }
    
}
