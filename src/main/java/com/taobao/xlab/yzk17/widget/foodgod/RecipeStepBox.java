/*
 * Pools RecipeStepCard views in this LinearLayout and returns their holders by position, never
 * removing cards. Callers run hideAllCards, then getCardHolder for 0, 1, 2 in order; each reused
 * card comes back visible with setDividerVisilibity called with VISIBLE.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeStepHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeStepBox extends LinearLayout {
    
    private List<RecipeStepCard> mCards = new ArrayList<>();

    public RecipeStepBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public RecipeStepHolder getCardHolder(int position) {
        RecipeStepHolder holder;
        // At or past the pool size exactly one card is appended, whatever the position asked for.
        if (position < mCards.size()) {
            //todo check the index!!
            RecipeStepCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (RecipeStepHolder) card.getTag();
            holder.setDividerVisilibity(VISIBLE);
        } else {
            // The null root drops the layout root's layout_ attributes; addView applies default
            // LinearLayout params.
            RecipeStepCard card = (RecipeStepCard) LayoutInflater.from(getContext()).inflate(R.layout
                    .foodgod_recipe_step, null);
            holder = RecipeStepHolder.newInstance(card);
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
