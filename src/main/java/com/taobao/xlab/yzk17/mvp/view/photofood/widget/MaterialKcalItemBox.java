/*
 * Keeps a pool of MaterialKcalItemCard views in this LinearLayout, each carrying its
 * MaterialKcalItemHolder as the view tag. getCardHolder and hideAllCards reuse cards by index and
 * append a card when the index is past the end. insert always creates a fresh card at the chosen
 * position and shifts the later cards, so every index used with getCardHolder moves up by one
 * after each insert.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.MaterialKcalItemHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialKcalItemBox extends LinearLayout {
    private List<MaterialKcalItemCard> mCards = new ArrayList<>();

    public MaterialKcalItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialKcalItemHolder getCardHolder(int i) {
        MaterialKcalItemHolder holder;
        if (i < mCards.size()) {
            MaterialKcalItemCard card = mCards.get(i);
            card.setVisibility(View.VISIBLE);
            holder = (MaterialKcalItemHolder) card.getTag();
        } else {
            MaterialKcalItemCard card = (MaterialKcalItemCard) LayoutInflater.from(getContext()).inflate(R.layout.photofood_material_kcal_item, this, false);
            holder = MaterialKcalItemHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i ++) {
            MaterialKcalItemCard card = mCards.get(i);
            card.setVisibility(View.GONE);
        }
    }

    /**
     * position must lie in 0..size, or ArrayList.add throws. List indices and child indices stay
     * matched only while the box has no other children. The new card's visibility comes from the
     * inflated layout.
     */
    public MaterialKcalItemHolder insert(int position) {

        MaterialKcalItemCard card = (MaterialKcalItemCard) LayoutInflater.from(getContext())
                .inflate(R.layout.photofood_material_kcal_item, this, false);
        MaterialKcalItemHolder holder = MaterialKcalItemHolder.newInstance(card);
        card.setTag(holder);
        mCards.add(position, card);
        addView(card, position);
        return holder;
    }
}
