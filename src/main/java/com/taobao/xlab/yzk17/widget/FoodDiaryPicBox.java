/*
 * Reuses food diary picture cards inside this LinearLayout. hideAllCards sets every card to GONE,
 * and getCardHolder then shows an existing card again or inflates, tags and appends a new one,
 * handing back the holder stored in the card's tag.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.painichi.FoodDiaryPicHolder;

import java.util.ArrayList;

public class FoodDiaryPicBox extends LinearLayout {
    private ArrayList<FoodDiaryPicCard> cardViews = new ArrayList<>();

    public FoodDiaryPicBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodDiaryPicHolder getCardHolder(int index) {
        FoodDiaryPicHolder holder;

        // Unlike the other boxes, this one does not reset a divider on reuse. Indices at or past
        // the size always append a single card at the end.
        if (index < cardViews.size()) {
            FoodDiaryPicCard card = cardViews.get(index);
            card.setVisibility(VISIBLE);
            holder = (FoodDiaryPicHolder) card.getTag();
        } else {
            FoodDiaryPicCard newCard = (FoodDiaryPicCard) LayoutInflater.from(getContext()).inflate(R.layout.food_diary_pic_item, null);
            holder = FoodDiaryPicHolder.newInstance(newCard);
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
