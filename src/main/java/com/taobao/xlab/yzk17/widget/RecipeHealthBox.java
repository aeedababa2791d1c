/*
 * Holds nutrient cards and reuses them across fills instead of recreating them. getCardHolder
 * returns the holder for an index: it shows an existing card again or inflates and appends a new
 * one. hideAllCards hides every card without removing it. A refill therefore calls hideAllCards
 * and then getCardHolder for 0 up to n-1.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.recipe.RecipeHealthHolder;

import java.util.ArrayList;

public class RecipeHealthBox extends LinearLayout {


    private ArrayList<RecipeHealthCard> cardViews = new ArrayList<>();

    public RecipeHealthBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeHealthHolder getCardHolder(int position) {
        RecipeHealthHolder recipeHealthHolder;
        // A position past the end appends at index size(), not at position, so callers must ask
        // for positions in order from 0.
        if (position < cardViews.size()) {
            RecipeHealthCard recipeHealthCard = cardViews.get(position);
            recipeHealthCard.setVisibility(VISIBLE);
            recipeHealthHolder = (RecipeHealthHolder) recipeHealthCard.getTag();
            // Reused cards get their divider back, since an earlier fill may have hidden it; new
            // cards keep the layout's default.
            recipeHealthHolder.setDividerVisibility(VISIBLE);
        } else {
            // The layout's root must be a RecipeHealthCard, or the cast throws. With a null
            // parent, the card's layout params come from addView.
            RecipeHealthCard recipeHealthCard = (RecipeHealthCard) LayoutInflater.from(getContext()).inflate(R.layout.recipe_new_recipe_health_item, null);
            recipeHealthHolder = RecipeHealthHolder.newInstance(recipeHealthCard);
            // The holder rides on the view's tag so a reused card can give it back without binding
            // again.
            recipeHealthCard.setTag(recipeHealthHolder);
            cardViews.add(recipeHealthCard);
            addView(recipeHealthCard);
        }
        return recipeHealthHolder;
    }


    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }
}
