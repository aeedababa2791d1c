/*
 * Pools material kind cards inside this LinearLayout and returns their holders by position,
 * inflating a card only when the pool runs short. A refresh is hideAllCards followed by
 * getCardHolder for 0, 1, 2; leftover cards stay hidden.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.MaterialKindHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialKindBox extends LinearLayout {
    
    private List<MaterialKindCard> mCards = new ArrayList<>();

    public MaterialKindBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public MaterialKindHolder getCardHolder(int position) {
        MaterialKindHolder holder;
        // With 3 cards, position 5 does not reuse; it appends one card at index 3, so callers go
        // in order.
        if (position < mCards.size()) {
            //todo check the index!!
            MaterialKindCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (MaterialKindHolder) card.getTag();
        } else {
            // The null root drops the layout root's layout_ attributes, so addView applies default
            // LinearLayout params.
            MaterialKindCard card = (MaterialKindCard) LayoutInflater.from(getContext()).inflate(R.layout.foodgod_material_kind, null);
            holder = MaterialKindHolder.newInstance(card);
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
