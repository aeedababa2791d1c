/*
 * Pools request cards inside this LinearLayout and hands out their holders by position, reusing
 * cards instead of removing them. Callers run hideAllCards, then getCardHolder for 0, 1, 2 in
 * turn; cards past the last position asked for stay hidden.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.AddRequestHolder;

import java.util.ArrayList;
import java.util.List;

public class AddRequestBox extends LinearLayout {

    private List<AddRequestCard> mCards = new ArrayList<>();

    public AddRequestBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AddRequestHolder getCardHolder(int position) {
        AddRequestHolder holder;
        // Past the pool size exactly one card is appended: with 2 cards, position 5 builds index
        // 2, so positions must come in order.
        if (position < mCards.size()) {
            //todo check the index!!
            AddRequestCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (AddRequestHolder) card.getTag();
            // Reuse resets the divider to visible, so a divider hidden earlier must be hidden
            // again after each fetch.
            holder.setDividerVisibility(VISIBLE);
        } else {
            AddRequestCard card = (AddRequestCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_addrequest,
                                                                                                    null);
            holder = AddRequestHolder.newInstance(card);
            // The tag keeps the holder so the reuse branch can get it back.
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


    public List<AddRequestCard> getmCards() {
        return mCards;
    }

    /**
     * Replacing the list leaves the child views as they are, so the list and the children can
     * differ.
     */
    public void setmCards(List<AddRequestCard> mCards) {
        this.mCards = mCards;
    }
}
