/*
 * Pools meal-time cards in the same way MealDateItemBox pools date cards. A card inflated from
 * meal_main_time_item holds its MealItemHolder as its tag, and cards are only hidden, never
 * removed. A new card always takes index mCards.size(), so indices must be asked for in order.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;
import java.util.List;

public class MealItemBox extends LinearLayout {

  private List<MealItemCard> mCards = new ArrayList<>();

  public MealItemBox(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MealItemHolder getCardHolder(int i) {
    final MealItemHolder holder;
    if(i < mCards.size()) {
      final MealItemCard card = mCards.get(i);
      // Reuse also makes the card visible again after hideAllCards.
      card.setVisibility(View.VISIBLE);
      holder = (MealItemHolder) card.getTag();
    }
    else {
      final MealItemCard card = (MealItemCard)LayoutInflater.from(getContext()).inflate(R.layout.meal_main_time_item, this, false);
      holder = MealItemHolder.newInstance(card);

      card.setTag(holder);
      mCards.add(card);
      addView(card);
    }
    return holder;
  }

  public void hideAllCards() {
    for(int i = 0; i < mCards.size(); i++) {
      mCards.get(i).setVisibility(View.GONE);
    }
  }
}
