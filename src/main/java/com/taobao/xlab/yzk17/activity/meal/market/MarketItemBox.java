/*
 * Keeps a growing pool of dish cards inside a LinearLayout and reuses them between renders.
 * hideAllCards hides every card. getCardHolder(i) then re-shows card i, or inflates and appends a
 * new card, and returns the holder stored in the card's tag.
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

public class MarketItemBox extends LinearLayout {

    private List<MarketItemCard> mCards = new ArrayList<>();

    public MarketItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取显示菜肴卡片实例图
     * @param i 位置
     * @return 实例图
     */
    public MarketItemHolder getCardHolder(int i) {
        MarketItemHolder holder;
        // Callers must request indices in order from 0, because a new card is always appended at
        // the end rather than placed at index i. For example, with 2 cards, getCardHolder(2)
        // creates the third.
        if (i < mCards.size()) {
            MarketItemCard card = mCards.get(i);
            card.setVisibility(VISIBLE);
            holder = (MarketItemHolder) card.getTag();
        } else {
            MarketItemCard card = (MarketItemCard) LayoutInflater.from(getContext()).inflate(R.layout.meal_market_item, this, false);
            holder = MarketItemHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    //隐藏所有卡片
    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setVisibility(View.GONE);
        }
    }
}
