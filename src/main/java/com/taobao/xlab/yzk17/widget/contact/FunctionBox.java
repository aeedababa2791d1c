/*
 * Pools function cards in this LinearLayout and returns their holders by position, reusing cards
 * rather than removing them. A refresh calls hideAllCards, then getCardHolder for 0, 1, 2 onward;
 * each reused card is shown again with its divider visible.
 */
package com.taobao.xlab.yzk17.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.FunctionHolder;

import java.util.ArrayList;
import java.util.List;

public class FunctionBox extends LinearLayout {
    
    private List<FunctionCard> mCards = new ArrayList<>();

    public FunctionBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
    }

    public FunctionHolder getCardHolder(int position) {
        FunctionHolder holder;
        // Past the end, one card is inflated and appended regardless of position: 4 cards and
        // position 9 gives index 4.
        if (position < mCards.size()) {
            //todo check the index!!
            FunctionCard card = mCards.get(position);
            card.setVisibility(VISIBLE);
            holder = (FunctionHolder) card.getTag();
            holder.setDividerVisibility(VISIBLE);
        } else {
            // The null root drops the layout root's layout_ attributes; addView applies default
            // LinearLayout params.
            FunctionCard card = (FunctionCard) LayoutInflater.from(getContext()).inflate(R.layout.contact_function, 
                                                                                                    null);
            holder = FunctionHolder.newInstance(card);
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
