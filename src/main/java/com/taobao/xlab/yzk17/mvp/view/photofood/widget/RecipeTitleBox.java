/*
 * Keeps a pool of RecipeTitleCard views in this LinearLayout and stores each card's
 * RecipeTitleHolder as its tag. hideAllCards sets every card GONE but keeps it. getCardHolder(i)
 * then shows card i again, or inflates and appends a card when i is at or past the pool size.
 * Asking for 0 to n-1 therefore shows n titles.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.RecipeTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeTitleBox extends LinearLayout {
    private List<RecipeTitleCard> mCards = new ArrayList<>();

    public RecipeTitleBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeTitleHolder getCardHolder(int i) {
        RecipeTitleHolder holder;
        if (i < mCards.size()) {
            RecipeTitleCard card = mCards.get(i);
            card.setVisibility(View.VISIBLE);
            holder = (RecipeTitleHolder) card.getTag();
        } else {
            // The box is passed as parent only to get layout params; addView below attaches the
            // card. The cast fails if the layout root is not a RecipeTitleCard.
            RecipeTitleCard card = (RecipeTitleCard) LayoutInflater.from(getContext())
                    .inflate(R.layout.photofood_recipe_title, this, false);
            holder = RecipeTitleHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i ++) {
            RecipeTitleCard card = mCards.get(i);
            card.setVisibility(View.GONE);
        }
    }
}
