/*
 * Reuses takeout item cards inside this LinearLayout so a list can be redrawn without inflating
 * new views each time. Callers hide all cards with hideAllCards, then call getCardHolder for the
 * items they need. An existing card is shown again. A missing one is inflated, keeps its holder in
 * its view tag and is appended.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.TakeoutItemHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeoutItemBox extends LinearLayout {
    private List<TakeoutItemCard> mCards = new ArrayList<>();

    public TakeoutItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new card is always added at position mCards.size(), so indexes must be requested in order
     * from 0, or the returned holder belongs to a different slot than i.
     */
    public TakeoutItemHolder getCardHolder(int i) {
        TakeoutItemHolder holder;
        if (i < mCards.size()) {
            TakeoutItemCard card = mCards.get(i);
            card.setVisibility(VISIBLE);
            holder = (TakeoutItemHolder) card.getTag();
        } else {
            TakeoutItemCard card = (TakeoutItemCard) LayoutInflater.from(getContext()).inflate(R.layout.foodgod_takeout_item, null);
            holder = TakeoutItemHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i ++) {
            mCards.get(i).setVisibility(GONE);
        }
    }
}
