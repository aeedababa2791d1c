/*
 * Keeps a reusable column of calorie item cards, each inflated from photofood2_material_kcal_item
 * and carrying its MaterialKcalItemHolder as its view tag. Callers can hide every card with
 * hideAllCards and then fetch holders by position with getCardHolder. That method shows existing
 * cards again and inflates more only when the list runs out. add always appends a new card.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood2.viewholder.MaterialKcalItemHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialKcalItemBox extends LinearLayout {

    /**
     * Cards in the order they were added as children; hidden cards stay here so they can be
     * reused.
     */
    private List<MaterialKcalItemCard> mCards = new ArrayList<>();

    public MaterialKcalItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialKcalItemHolder getCardHolder(int pos) {
        MaterialKcalItemCard card;
        MaterialKcalItemHolder holder;
        // A pos at or past the end appends just one card. With 2 cards, pos 5 returns a new card
        // at index 2, so ask for positions in rising order.
        if (pos < mCards.size()) {
            card = mCards.get(pos);
            card.setVisibility(VISIBLE);
            holder = (MaterialKcalItemHolder) card.getTag();
        } else {
            card = (MaterialKcalItemCard) LayoutInflater.from(getContext())
                    .inflate(R.layout.photofood2_material_kcal_item, this, false);
            holder = MaterialKcalItemHolder.newInstance(card);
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

    public MaterialKcalItemHolder add() {
        MaterialKcalItemCard card = (MaterialKcalItemCard) LayoutInflater.from(getContext())
                .inflate(R.layout.photofood2_material_kcal_item, this, false);
        MaterialKcalItemHolder holder = MaterialKcalItemHolder.newInstance(card);
        card.setTag(holder);
        mCards.add(card);
        addView(card);
        return holder;
    }
}
