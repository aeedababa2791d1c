/*
 * Pools RecipeStepItemCard views in this LinearLayout and hands out their holders by position.
 * hideAllCards sets every card GONE; getCardHolder, called for 0, 1, 2 in turn, shows each
 * returned card again, and cards past the last requested position stay hidden.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeStepItemHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeStepItemBox extends LinearLayout {
    
    private List<RecipeStepItemCard> mCards = new ArrayList<>();

    public RecipeStepItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public RecipeStepItemHolder getCardHolder(int position) {
        RecipeStepItemHolder holder;
        // With 2 cards, positions 0 and 1 reuse; any other position appends one card at index 2.
        if (position < mCards.size()) {
            //todo check the index!!
            RecipeStepItemCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (RecipeStepItemHolder) card.getTag();
            // Only reused holders get resumeLast; a holder from newInstance is returned without
            // it.
            holder.resumeLast();
        } else {
            RecipeStepItemCard card = (RecipeStepItemCard) LayoutInflater.from(getContext()).inflate(R.layout
                    .foodgod_recipe_step_item, null);
            holder = RecipeStepItemHolder.newInstance(card);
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
