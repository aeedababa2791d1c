/*
 * Keeps a growing pool of material item cards in this LinearLayout and hands out their holders by
 * position. Callers hide every card with hideAllCards, then fetch positions 0, 1, 2 in order;
 * unused cards stay GONE but remain children.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.MaterialItemHolder;

import java.util.ArrayList;
import java.util.List;

public class MaterialItemBox extends LinearLayout {
    private List<MaterialItemCard> mCards = new ArrayList<>();

    public MaterialItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MaterialItemHolder getCardHolder(int position) {
        MaterialItemHolder holder;
        // Reuse needs the position below the pool size; otherwise exactly one card is inflated and
        // appended, whatever the position.
        if (position < mCards.size()) {
            //todo check the index!!
            MaterialItemCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (MaterialItemHolder) card.getTag();
        } else {
            MaterialItemCard card = (MaterialItemCard) LayoutInflater.from(getContext()).inflate(R.layout.foodgod_material_item, null);
            holder = MaterialItemHolder.newInstance(card);
            // The tag carries the holder so the reuse branch can get it back.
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
