/*
 * Keeps a growing pool of inflated channel-post cards and hands out their holders by index.
 * Callers hide every card with hideAllCards, then ask for holders 0 to n-1. Existing cards are
 * shown again and reused; missing ones are inflated, given a new ChannelPostHolder kept in the
 * tag, and appended.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.ChannelPostHolder;

import java.util.ArrayList;

public class ChannelPostBox extends LinearLayout {
    private ArrayList<RelativeLayout> cardViews = new ArrayList<>();
    public ChannelPostBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ChannelPostHolder getCardHolder(int i) {
        ChannelPostHolder holder;
        RelativeLayout card;
        // A new card goes at the end, not at i, so indices must be requested in order. With two
        // cards, asking for 5 creates the card at position 2.
        if(i < cardViews.size()) {
            card = cardViews.get(i);
            card.setVisibility(View.VISIBLE);
            holder = (ChannelPostHolder) card.getTag();
        } else {
            card = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.home2_qinwen_channel_post, this, false);
            holder = new ChannelPostHolder();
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
