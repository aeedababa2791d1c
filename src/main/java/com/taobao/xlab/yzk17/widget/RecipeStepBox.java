/*
 * Keeps recipe step cards in this LinearLayout for reuse. A bind calls hideAllCards, then
 * getCardHolder from index 0 upward: an existing card is made visible again, or a new card is
 * inflated, tagged with its holder and appended as the last child.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.recipe.RecipeStepHolder;

import java.util.ArrayList;

public class RecipeStepBox extends LinearLayout {
    private ArrayList<RecipeStepCard> cardViews = new ArrayList<>();

    public RecipeStepBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeStepHolder getCardHolder(int index) {
        RecipeStepHolder holder;

        // No divider reset happens here. Indices at or past the size append exactly one new card
        // at the end.
        if (index < cardViews.size()) {
            RecipeStepCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            holder = (RecipeStepHolder) card.getTag();
        } else {
            RecipeStepCard newCard = (RecipeStepCard) LayoutInflater.from(getContext()).inflate(R.layout.recipe_new_recipe_step_item, null);
            holder = RecipeStepHolder.newInstance(newCard);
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
