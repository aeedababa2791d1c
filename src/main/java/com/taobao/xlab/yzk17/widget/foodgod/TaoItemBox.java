/*
 * Keeps a growing pool of product item cards in this LinearLayout and reuses them by index.
 * Callers first hide every card with hideAllCards, then ask getCardHolder for indexes 0, 1, 2 and
 * so on. Cards already created are made visible again, and new ones are inflated and appended with
 * their holder stored in the view tag.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.foodgod.TaoItemHolder;

import java.util.ArrayList;
import java.util.List;

public class TaoItemBox extends LinearLayout {
    private List<TaoItemCard> mCards = new ArrayList<>();

    public TaoItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoItemHolder getCardHolder(int i) {
        TaoItemHolder holder;
        if (i < mCards.size()) {
            TaoItemCard card = mCards.get(i);
            card.setVisibility(VISIBLE);
            holder = (TaoItemHolder) card.getTag();
            // A reused card has its divider shown and its clickable background reapplied, so
            // settings from an earlier use don't carry over; fresh cards keep what newInstance
            // gave them.
            holder.setDividerVisibility(VISIBLE);
            holder.setBackground(R.drawable.item_clickable_background);
        } else {
            TaoItemCard card = (TaoItemCard) LayoutInflater.from(getContext()).inflate(R.layout.foodgod_tao_item, null);
            holder = TaoItemHolder.newInstance(card);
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
