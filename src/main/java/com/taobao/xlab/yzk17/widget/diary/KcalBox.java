/*
 * Pools KcalCard views inflated from the kcal layout. It hands out each card's tagged KcalHolder
 * by position and grows by one card for each request past the end.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.KcalHolder;

import java.util.ArrayList;

public class KcalBox extends LinearLayout {

	public KcalBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ArrayList<KcalCard> cardViews = new ArrayList<>();

	public KcalHolder getCardHolder(int pos) {
		if (pos < cardViews.size()) {
			KcalCard diaryKindCard = cardViews.get(pos);
			diaryKindCard.setVisibility(VISIBLE);
			return (KcalHolder) diaryKindCard.getTag();
		} else {
			KcalCard detailPicCard = (KcalCard) LayoutInflater.from(getContext()).inflate(R.layout.food_diary_kcal, null);
			KcalHolder holder = KcalHolder.newInstance(detailPicCard);
			detailPicCard.setTag(holder);
			cardViews.add(detailPicCard);
			addView(detailPicCard);
			return holder;
		}
	}

	/**
	 * Uses GONE rather than INVISIBLE, so hidden cards take no room in the layout until
	 * getCardHolder shows them again.
	 */
	public void hideAllCards() {
		for (int i = 0; i < cardViews.size(); ++i) {
			cardViews.get(i).setVisibility(GONE);
		}
	}

}
