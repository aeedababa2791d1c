/*
 * Keeps a growing pool of food cards inside a LinearLayout. Cards at existing indices are reused
 * and made visible; other indices inflate and append a new card tagged with its FoodItemHolder.
 * hideAllCards sets every card to GONE, so a refill reuses cards instead of inflating them again.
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

public class FoodItemBox extends LinearLayout {

    private List<FoodItemCard> mCards = new ArrayList<>();

    public FoodItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodItemHolder getCardHolder(int index) {
        FoodItemHolder cardHolder;
        if (index < mCards.size()) {
            FoodItemCard card = mCards.get(index);
            card.setVisibility(View.VISIBLE);
            cardHolder = (FoodItemHolder)card.getTag();
        } else {
            // An index at or past the pool size appends one card at the end, whatever the index;
            // it is inflated unattached so that addView adds it once.
            FoodItemCard card = (FoodItemCard)LayoutInflater.from(getContext()).inflate(R.layout.meal_food_item, this, false);
            cardHolder = FoodItemHolder.newInstance(card);
            card.setTag(cardHolder);
            mCards.add(card);
            addView(card);
        }
        return cardHolder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); ++i) {
            // Cards are hidden, not removed, so their holders stay attached through the tag.
            mCards.get(i).setVisibility(GONE);
        }
    }

}
