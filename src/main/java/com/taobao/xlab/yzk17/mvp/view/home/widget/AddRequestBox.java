/*
 * Keeps a growing pool of request cards in this container and hands out their view holders by
 * position, so cards are reused across refreshes instead of re-inflated. The expected cycle is
 * hideAllCards, then getCardHolder for each index from 0 to n-1. Cards past n stay hidden, and
 * each card carries its holder in its view tag.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.AddRequestHolder;

import java.util.ArrayList;
import java.util.List;

public class AddRequestBox extends LinearLayout {

    /**
     * Card pool in display order; cards are only ever appended, so list index matches child order.
     */
    private List<AddRequestCard> mCards = new ArrayList<>();

    public AddRequestBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reuses the card at pos when one exists, otherwise inflates a new card and appends it at the
     * end. A new card always lands at index size, so with one pooled card a request for pos 3
     * returns the holder of what becomes index 1.
     */
    public AddRequestHolder getCardHolder(int pos) {
        AddRequestCard cardView;
        AddRequestHolder holder;
        if (pos < mCards.size()) {
            cardView = mCards.get(pos);
            cardView.setVisibility(View.VISIBLE);
            holder = (AddRequestHolder) cardView.getTag();
            // A reused card keeps whatever divider state it was last given, so the divider is
            // reset to visible here.
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            // Inflated without a parent; addView below attaches it and supplies default layout
            // params.
            cardView = (AddRequestCard) LayoutInflater.from(getContext()).inflate(R.layout.home_contact_addrequest, null);
            holder = new AddRequestHolder();
            holder.init(cardView);
            // Storing the holder in the tag is what lets the reuse branch get it back with a cast.
            cardView.setTag(holder);
            mCards.add(cardView);
            addView(cardView);
        }
        return holder;
    }

    /**
     * Only hides the cards; they stay in the pool and as children so getCardHolder can show them
     * again.
     */
    public void hideAllCards() {
        for (int index = 0; index < mCards.size(); index++) {
            mCards.get(index).setVisibility(View.GONE);
        }
    }

    public List<AddRequestCard> getmCards() {
        return mCards;
    }

    /**
     * Replacing the list does not touch the child views already added, so the pool and the
     * children can differ afterwards.
     */
    public void setmCards(List<AddRequestCard> mCards) {
        this.mCards = mCards;
    }
}
