/*
 * Grows a pool of ask-request cards in this LinearLayout and returns each card's holder by
 * position. Nothing is removed: hideAllCards sets every card GONE, and later getCardHolder calls
 * for 0, 1, 2 make those cards visible again and reset their dividers.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.AskRequestHolder;

import java.util.ArrayList;
import java.util.List;

public class AskRequestBox extends LinearLayout {

    private List<AskRequestCard> mCards = new ArrayList<>();

    public AskRequestBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AskRequestHolder getCardHolder(int position) {
        AskRequestHolder holder;
        // Any position at or past the pool size inflates one new card at the end, so callers ask
        // for positions in ascending order without gaps.
        if (position < mCards.size()) {
            //todo check the index!!
            AskRequestCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (AskRequestHolder) card.getTag();
            holder.setDividerVisibility(VISIBLE);
        } else {
            // With a null root the layout's root layout_ attributes are dropped, and addView
            // supplies default LinearLayout params.
            AskRequestCard card = (AskRequestCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_askrequest
                                                                                                   , null);
            holder = AskRequestHolder.newInstance(card);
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
