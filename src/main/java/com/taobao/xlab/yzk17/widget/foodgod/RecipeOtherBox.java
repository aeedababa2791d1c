/*
 * Pools RecipeOtherCard views inside this LinearLayout and hands out their holders by position,
 * reusing cards rather than removing them. After hideAllCards, getCardHolder for 0, 1, 2 reshows
 * cards and resets each reused divider to visible.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeOtherHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeOtherBox extends LinearLayout {
    
    private List<RecipeOtherCard> mCards = new ArrayList<>();

    public RecipeOtherBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public RecipeOtherHolder getCardHolder(int position) {
        RecipeOtherHolder holder;
        // Only positions below the pool size reuse; any other appends one card, so 2 cards and
        // position 4 yield index 2.
        if (position < mCards.size()) {
            //todo check the index!!
            RecipeOtherCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (RecipeOtherHolder) card.getTag();
            // Any divider a caller hid must be hidden again after this reset.
            holder.setDividerVisibility(VISIBLE);
        } else {
            RecipeOtherCard card = (RecipeOtherCard) LayoutInflater.from(getContext()).inflate(R.layout
                    .foodgod_recipe_other, null);
            holder = RecipeOtherHolder.newInstance(card);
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
