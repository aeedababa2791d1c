/*
 * Pools kitchen item cards in this container and returns their holders by position. Hidden cards
 * are reused before new ones are inflated. Callers call hideAllCards, then getCardHolder for each
 * index in order, leaving unused cards hidden.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.KitchenItemHolder;

import java.util.ArrayList;

public class KitchenBox extends LinearLayout{
    private ArrayList<KitchenCard> cardViews = new ArrayList<>();

    public KitchenBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For a pos inside the pool, the card is shown again and its tagged holder returned with the
     * divider reset to visible. Otherwise one card is inflated and appended, so it takes index
     * size whatever pos was.
     */
    public KitchenItemHolder getCardHolder(int pos) {
        KitchenCard cardView;
        KitchenItemHolder holder;
        if (pos < cardViews.size()) {
            cardView = cardViews.get(pos);
            cardView.setVisibility(View.VISIBLE);
            holder = (KitchenItemHolder) cardView.getTag();
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            // The holder is created and bound here, then kept in the view tag for later reuse.
            cardView = (KitchenCard) LayoutInflater.from(getContext()).inflate(R.layout.home_qinwen_kitchen_item, null);
            holder = new KitchenItemHolder();
            holder.init(cardView);
            cardView.setTag(holder);
            cardViews.add(cardView);
            addView(cardView);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int index = 0; index < cardViews.size(); index++) {
            cardViews.get(index).setVisibility(View.GONE);
        }
    }
}
