/*
 * Pools comment cards in this LinearLayout so a comment list can be refilled without inflating new
 * views every time. Callers hide all cards with hideAllCards, then call getCardHolder in order
 * from index 0. Existing cards come back visible, and missing ones are inflated, get their holder
 * as the view tag and are appended.
 */
package com.taobao.xlab.yzk17.widget.hangjia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.hangjia.CommentItemHolder;

import java.util.ArrayList;

public class CommentItemBox extends LinearLayout {

    private ArrayList<CommentItemCard> cardViews = new ArrayList<>();

    public CommentItemBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentItemHolder getCardHolder(int i) {
        CommentItemHolder holder;
        if (i < cardViews.size()) {
            CommentItemCard card = cardViews.get(i);
            card.setVisibility(VISIBLE);
            holder = (CommentItemHolder) card.getTag();
            // A reused card may have had its divider hidden during an earlier fill, so it is
            // turned back on here.
            holder.setDividerVisibility(VISIBLE);
        } else {
            CommentItemCard card = (CommentItemCard) LayoutInflater.from(getContext()).inflate(R.layout.hangjias_comment_item, null);
            holder = CommentItemHolder.newInstance(card);
            card.setTag(holder);
            cardViews.add(card);
            addView(card);
        }
        return holder;
    }

    public void hideAllCards() {
        for (int i = 0; i < cardViews.size(); i ++) {
            cardViews.get(i).setVisibility(GONE);
        }
    }

}
