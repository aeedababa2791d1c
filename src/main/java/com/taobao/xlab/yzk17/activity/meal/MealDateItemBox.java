/*
 * Keeps a pool of date cards in a horizontal-or-vertical LinearLayout, creating cards on demand.
 * Cards are never removed: hideAllCards hides them all, and getCardHolder shows each card again as
 * its index is asked for. Each card carries its MealDateItemHolder as its view tag.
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

public class MealDateItemBox extends LinearLayout {

  private List<MealDateItemCard> mCards = new ArrayList<>();

  public MealDateItemBox(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }


  public MealDateItemHolder getCardHolder(int i) {
    final MealDateItemHolder holder;
    // A new card always lands at index mCards.size(), so callers ask for indices in order without
    // gaps, as renderView does.
    if(i < mCards.size()) {
      final MealDateItemCard card = mCards.get(i);
      // Fetching a card also makes it visible, so callers that page cards must set visibility
      // afterwards.
      card.setVisibility(View.VISIBLE);
      holder = (MealDateItemHolder) card.getTag();
    }
    else {
      // Inflated without attaching, so the card can be added to the pool before it is added to the
      // layout.
      final MealDateItemCard card = (MealDateItemCard)LayoutInflater.from(getContext()).inflate(R.layout.meal_main_date_item, this, false);
      holder = MealDateItemHolder.newInstance(card);

      // The tag lets later calls reuse the holder without binding its views again.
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

  public List<MealDateItemCard> getmCards() {
    return mCards;
  }

  public void setmCards(List<MealDateItemCard> mCards) {
    this.mCards = mCards;
  }
}
