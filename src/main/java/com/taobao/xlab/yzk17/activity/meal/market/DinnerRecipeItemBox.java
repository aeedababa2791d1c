/*
 * Keeps a growing pool of recipe cards inside a LinearLayout. getCardHolder either reuses the card
 * at an index, making it visible again, or inflates a new card, tags it with its holder and
 * appends it. hideAllCards hides every pooled card without removing it. Hiding all cards and then
 * asking for indices from 0 upward shows exactly as many cards as were requested.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;
import java.util.List;

public class DinnerRecipeItemBox extends LinearLayout {

    /**
     * Cards in the order they were added; each card's tag holds its DinnerRecipeItemHolder.
     */
    private List<DinnerRecipeItemCard> mCards = new ArrayList<>();

    public DinnerRecipeItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DinnerRecipeItemHolder getCardHolder(int index) {
        DinnerRecipeItemHolder cardHolder;
        if (index < mCards.size()) {
            DinnerRecipeItemCard card = mCards.get(index);
            card.setVisibility(View.VISIBLE);
            cardHolder = (DinnerRecipeItemHolder)card.getTag();
        } else {
            // Any index at or past the pool size appends exactly one card at the end: with 3
            // cards, index 5 creates a fourth card, not a sixth. The layout is inflated
            // unattached, so that addView below adds it once.
            DinnerRecipeItemCard card = (DinnerRecipeItemCard)LayoutInflater.from(getContext()).inflate(R.layout.meal_market_dinner_recipe_item, this, false);
            cardHolder = DinnerRecipeItemHolder.newInstance(card);
            card.setTag(cardHolder);
            mCards.add(card);
            addView(card);
        }
        return cardHolder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); ++i) {
            // GONE frees the card's layout space but keeps the view and its holder for reuse.
            mCards.get(i).setVisibility(GONE);
        }
    }

}
