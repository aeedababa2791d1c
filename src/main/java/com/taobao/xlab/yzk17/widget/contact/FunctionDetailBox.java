/*
 * Holds a pool of function detail cards in this LinearLayout and gives out their holders by
 * position, creating cards only when needed. The pool only grows; hideAllCards sets every card
 * GONE, and the next getCardHolder calls for 0, 1, 2 show the cards they return.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.FunctionDetailHolder;

import java.util.ArrayList;
import java.util.List;

public class FunctionDetailBox extends LinearLayout {

    private List<FunctionDetailCard> mCards = new ArrayList<>();

    public FunctionDetailBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public FunctionDetailHolder getCardHolder(int position) {
        FunctionDetailHolder holder;
        // Positions below the pool size reuse a card and its tagged holder unchanged; any other
        // position appends one new card, so ask in ascending order.
        if (position < mCards.size()) {
            //todo check the index!!
            FunctionDetailCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (FunctionDetailHolder) card.getTag();
        } else {
            FunctionDetailCard card = (FunctionDetailCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_function_detail
                                                                                                 , null);
            holder = FunctionDetailHolder.newInstance(card);
            card.setTag(holder);
            mCards.add(card);
            addView(card);
        }
        return holder;
    }

    /**
     * Cards are hidden, not removed, so their holders stay tagged for reuse.
     */
    public void hideAllCards() {
        for (int i = 0; i < mCards.size(); i++) {
            mCards.get(i).setVisibility(GONE);
        }
    }

}
