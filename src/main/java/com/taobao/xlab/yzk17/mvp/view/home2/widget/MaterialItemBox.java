/*
 * Keeps a growing pool of inflated material-item cards and returns their MaterialItemHolder by
 * position. Callers hide all cards first and then request holders 0 to n-1. Existing cards are
 * made visible and reused through the holder stored in the tag; new ones are inflated, bound and
 * appended to the layout.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.MaterialItemHolder;

import java.util.ArrayList;

public class MaterialItemBox extends LinearLayout {
    private ArrayList<RelativeLayout> cardViews = new ArrayList<>();
    public MaterialItemBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MaterialItemHolder getCardHolder(int i) {
        MaterialItemHolder holder;
        RelativeLayout card;
        // New cards are always appended, so asking for index 4 when three cards exist creates the
        // card at position 3. Callers should therefore request indices in ascending order.
        if(i < cardViews.size()) {
            card = cardViews.get(i);
            card.setVisibility(View.VISIBLE);
            holder = (MaterialItemHolder) card.getTag();
        } else {
            card = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.home2_qinwen_material_item, this, false);
            holder = new MaterialItemHolder();
            holder.init(card);
            card.setTag(holder);
            cardViews.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for(int i=0;i<cardViews.size();i++) {
            cardViews.get(i).setVisibility(View.GONE);
        }
    }
}
