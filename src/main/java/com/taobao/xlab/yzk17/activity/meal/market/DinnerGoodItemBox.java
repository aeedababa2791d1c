/*
 * Container that recycles goods cards by index. Callers hide all cards, then ask for holders 0 to
 * n-1, which re-shows existing cards or inflates and appends new ones. Each card carries its
 * holder in its tag.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于单个推荐搭配的商品集合盒子
 *
 */
public class DinnerGoodItemBox extends LinearLayout {

  /**
   * Only grows: cards are hidden, never removed.
   */
  private List<DinnerGoodItemCard> mCards = new ArrayList<DinnerGoodItemCard>();

  public DinnerGoodItemBox(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DinnerGoodItemHolder getCardHolder(int i) {
    DinnerGoodItemHolder holder;

    // For example, with 3 cards, index 2 is reused and made visible, while index 3 inflates a
    // fourth card. Indexes must be requested in order, since a new card is always appended at the
    // end.
    if (i < mCards.size()) {
      DinnerGoodItemCard card = mCards.get(i);
      card.setVisibility(VISIBLE);
      holder = (DinnerGoodItemHolder) card.getTag();
    } else {
      DinnerGoodItemCard card = (DinnerGoodItemCard) LayoutInflater.from(getContext()).inflate(
          R.layout.meal_market_dinner_good_item, this, false);
      holder = DinnerGoodItemHolder.newInstance(card);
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
