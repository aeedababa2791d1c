/*
 * A LinearLayout that keeps a growing pool of BasketItemCard views and hands out their holders by
 * index. Cards are hidden, never removed, and reused on the next render.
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

public class BasketItemBox extends LinearLayout {

  private List<BasketItemCard> mCards = new ArrayList<>();

  public BasketItemBox(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Below the pool size, the card at i is shown again and its holder comes from the tag; otherwise
   * a new card is inflated, tagged with a new holder and appended. Callers ask for indexes in
   * order from 0, so a new card always lands at position i.
   */
  public BasketItemHolder getCardHolder(int i) {
    BasketItemHolder holder;
    if (i < mCards.size()) {
      BasketItemCard card = mCards.get(i);
      card.setVisibility(View.VISIBLE);
      holder = (BasketItemHolder) card.getTag();
    } else {
      BasketItemCard card = (BasketItemCard) LayoutInflater.from(getContext())
              .inflate(R.layout.meal_basket_item, this, false);
      holder = BasketItemHolder.newInstance(card);
      card.setTag(holder);
      mCards.add(card);
      addView(card);
    }

    return holder;
  }

  /**
   * Hiding instead of removing keeps the cards and their holders for reuse.
   */
  public void hideAllCards() {
    for (int i = 0; i < mCards.size(); i++) {
      mCards.get(i).setVisibility(View.GONE);
    }
  }

}
