/*
 * Keeps a reusable pool of rule cards in this LinearLayout and hands out their holders by
 * position. hideAllCards sets all cards GONE; getCardHolder then reshows each card it returns, so
 * callers hide first and fetch positions 0, 1, 2 in order.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.DateRuleHolder;

import java.util.ArrayList;
import java.util.List;

public class DateRuleBox extends LinearLayout {

    private List<DateRuleCard> mCards = new ArrayList<>();

    public DateRuleBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public DateRuleHolder getCardHolder(int position) {
        DateRuleHolder holder;
        // A position at or past the pool size creates one card at the end; a reused holder is
        // returned as it was left, with no divider reset.
        if (position < mCards.size()) {
            //todo check the index!!
            DateRuleCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            // The tag was set when the card was inflated, so this cast finds the same holder.
            holder = (DateRuleHolder) card.getTag();
        } else {
            DateRuleCard card = (DateRuleCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_date_rule
                                                                                                 , null);
            holder = DateRuleHolder.newInstance(card);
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
