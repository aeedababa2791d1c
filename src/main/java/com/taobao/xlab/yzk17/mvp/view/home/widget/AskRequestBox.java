/*
 * Pools ask-request cards in this container and returns their holders by position, reusing hidden
 * cards before inflating new ones. Callers hide all cards first, then request holders for indices
 * 0 to n-1, and any extra cards stay hidden.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.AskRequestHolder;

import java.util.ArrayList;
import java.util.List;

public class AskRequestBox extends LinearLayout {

    private List<AskRequestCard> mCards = new ArrayList<>();

    public AskRequestBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An existing card at pos is made visible and its tagged holder returned. A pos at or past the
     * pool size inflates one new card and appends it, so positions are filled in order.
     */
    public AskRequestHolder getCardHolder(int pos) {
        AskRequestCard cardView;
        AskRequestHolder holder;
        if (pos < mCards.size()) {
            cardView = mCards.get(pos);
            cardView.setVisibility(View.VISIBLE);
            holder = (AskRequestHolder) cardView.getTag();
            holder.setDividerVisibility(View.VISIBLE);
        } else {
            // Inflated with no parent, bound to a fresh holder, tagged and appended to both the
            // pool and the children.
            cardView = (AskRequestCard) LayoutInflater.from(getContext()).inflate(R.layout.home_contact_askrequest, null);
            holder = new AskRequestHolder();
            holder.init(cardView);
            cardView.setTag(holder);
            mCards.add(cardView);
            addView(cardView);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int index = 0; index < mCards.size(); index++) {
            mCards.get(index).setVisibility(View.GONE);
        }
    }
}
