/*
 * Vertical list of recipe rows that reuses its rows. Rows are inflated only when a higher index is
 * first requested, and they are kept afterwards. Rows are hidden rather than removed, and each row
 * stores its holder in its view tag, so a redraw only refills and shows rows.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;
import java.util.List;

public class MealRecipeItemBox extends LinearLayout {
    /**
     * Cards are kept in the same order as the box's children, because each new card is appended to
     * both. Cards are never removed.
     */
    private List<MealRecipeItemCard> mCards = new ArrayList<MealRecipeItemCard>();

    public MealRecipeItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reuses and shows card i if it exists; otherwise it inflates a card, attaches a new holder
     * and appends it. Callers ask for indices 0, 1, 2 and so on in order.
     */
    public MealRecipeItemHolder getCardHolder(int i) {
        MealRecipeItemHolder holder;
        if (i < mCards.size()) {
            MealRecipeItemCard card = mCards.get(i);
            card.setVisibility(VISIBLE);
            holder = (MealRecipeItemHolder) card.getTag();
        } else {
            MealRecipeItemCard card = (MealRecipeItemCard) LayoutInflater.from(getContext())
                    .inflate(R.layout.meal_main_recipe_item, this, false);

            holder = MealRecipeItemHolder.newInstance(card);
            card.setTag(holder);

            mCards.add(card);
            this.addView(card);
        }
        return holder;
    }

    /**
     * GONE makes hidden rows take no space, so only the rows shown by the last fill affect the
     * height.
     */
    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setVisibility(GONE);
        }
    }
}
