/*
 * A LinearLayout that keeps a growing pool of FridgeItemCard children, each tagged with its
 * FridgeItemHolder. Callers hide all cards, then ask for holders by consecutive index: cards
 * already in the pool are shown again, and new ones are inflated and appended.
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

public class FridgeItemBox extends LinearLayout {
    /**
     * Cards in the order they were added as children; the shown code only ever adds to this list.
     */
    private List<FridgeItemCard> mCards = new ArrayList<>();

    public FridgeItemBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FridgeItemHolder getCardHolder(int i) {
        FridgeItemCard view;
        FridgeItemHolder holder;
        // Example: with 2 pooled cards, index 1 shows card 1 again, while index 2 inflates a
        // third. Any index past the size appends just one card, so holders must be requested in
        // order.
        if (i < mCards.size()) {
            view = mCards.get(i);
            view.setVisibility(VISIBLE);
            holder = (FridgeItemHolder) view.getTag();
        } else {
            // Inflated with this as parent for layout params but not attached, so the addView
            // below adds it exactly once.
            view = (FridgeItemCard) LayoutInflater.from(getContext())
                    .inflate(R.layout.meal_fridge_item, this, false);
            holder = FridgeItemHolder.newInstance(view);
            // The holder is stored as the view tag so the reuse branch above can get it back.
            view.setTag(holder);
            mCards.add(view);
            addView(view);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setVisibility(GONE);
        }
    }
}
