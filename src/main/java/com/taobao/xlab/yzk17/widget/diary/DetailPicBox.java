/*
 * Pools DetailPicCard views inside this layout. A pos within the pool shows that hidden card
 * again; any other pos inflates one new card, tags it with its DetailPicHolder and adds it as a
 * child.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.DetailPicHolder;

import java.util.ArrayList;

public class DetailPicBox extends LinearLayout {

	public DetailPicBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ArrayList<DetailPicCard> cardViews = new ArrayList<>();

	public DetailPicHolder getCardHolder(int pos) {
		if (pos < cardViews.size()) {
			DetailPicCard detailPicCard = cardViews.get(pos);
			detailPicCard.setVisibility(VISIBLE);
			return (DetailPicHolder) detailPicCard.getTag();
		} else {
			// Inflated with no parent, so addView supplies this LinearLayout's default layout
			// params; the layout root must be a DetailPicCard or the cast fails.
			DetailPicCard detailPicCard = (DetailPicCard) LayoutInflater.from(getContext()).inflate(R.layout.food_diary_detail_pic_item, null);
			DetailPicHolder holder = DetailPicHolder.newInstance(detailPicCard);
			detailPicCard.setTag(holder);
			cardViews.add(detailPicCard);
			addView(detailPicCard);
			return holder;
		}
	}

	public void hideAllCards() {
		for (int i = 0; i < cardViews.size(); ++i) {
			cardViews.get(i).setVisibility(GONE);
		}
	}

}
