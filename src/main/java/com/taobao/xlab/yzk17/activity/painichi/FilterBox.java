/*
 * Keeps a growing pool of FilterCard children in this LinearLayout, so cards are reused and not
 * added again on each refresh. Hiding all cards and then asking for holders at positions 0 to n-1
 * shows exactly n cards. Positions already in the pool show their card again and return the
 * FilterHolder stored in its tag. Any other position inflates one new card, tags it with a new
 * holder and appends it.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;

public class FilterBox extends LinearLayout {
    private ArrayList<FilterCard> cardViews = new ArrayList<>();
    public FilterBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterHolder getCardHolder(int position){
        FilterHolder holder;
        // A position past the pool size still appends only one card, at the end. Positions must
        // therefore be requested in order from the current pool size upward to line up with cards.
        if(position < cardViews.size()){
            FilterCard card = cardViews.get(position);
            card.setVisibility(VISIBLE);
            holder = (FilterHolder) card.getTag();
        }else{
            FilterCard card = (FilterCard)LayoutInflater.from(getContext()).inflate(R.layout.painichi_filter_item, this, false);
            holder = FilterHolder.newInstance(card);
            card.setTag(holder);
            cardViews.add(card);
            addView(card);
        }

        return holder;
    }

    public void hideAllCards() {
        // Cards are only hidden and never removed, so the pool size never shrinks.
        for(int i=0; i<cardViews.size(); i++){
            FilterCard view = cardViews.get(i);
            view.setVisibility(GONE);
        }

    }
}
