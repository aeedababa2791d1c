/*
 * Pools history cards inside this LinearLayout and returns their holders by position, creating a
 * card only when the pool is too short. The pool only grows; hideAllCards hides every card, and
 * getCardHolder, called for 0, 1, 2 in turn, brings back as many as needed.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.DateHisHolder;

import java.util.ArrayList;
import java.util.List;

public class DateHisBox extends LinearLayout {

    private List<DateHisCard> mCards = new ArrayList<>();

    public DateHisBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public DateHisHolder getCardHolder(int position) {
        // With 3 cards, positions 0 to 2 reuse; any higher position appends a single card at index
        // 3.
        DateHisHolder holder;
        // This reuse branch sets the card back to VISIBLE, so a card hidden by hideAllCards
        // shows again here.
        if (position < mCards.size()) {
            //todo check the index!!
            DateHisCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (DateHisHolder) card.getTag();
            holder.setDividerVisibility(VISIBLE);
        } else {
            // Passing this box as root with attach false applies the layout's root layout_
            // attributes; addView below then attaches the card once.
            DateHisCard card = (DateHisCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_date_his,
                                                                                                    this, false);
            holder = DateHisHolder.newInstance(card);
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
