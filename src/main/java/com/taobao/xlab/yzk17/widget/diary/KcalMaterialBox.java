/*
 * Pools KcalMaterialCard views. A pos inside the pool makes that card visible and returns its
 * tagged KcalMaterialHolder; any other pos inflates, tags and adds one new card.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.KcalMaterialHolder;

import java.util.ArrayList;

public class KcalMaterialBox extends LinearLayout {

	public KcalMaterialBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ArrayList<KcalMaterialCard> cardViews = new ArrayList<>();

	public KcalMaterialHolder getCardHolder(int pos) {
		// A pos past the end still adds only one card, at index cardViews.size(); with 2 cards,
		// pos 5 creates card 2.
		if (pos < cardViews.size()) {
			KcalMaterialCard diaryKindCard = cardViews.get(pos);
			diaryKindCard.setVisibility(VISIBLE);
			return (KcalMaterialHolder) diaryKindCard.getTag();
		} else {
			KcalMaterialCard kcalMaterialCard = (KcalMaterialCard) LayoutInflater.from(getContext()).inflate(R.layout.food_diary_kcal_material, null);
			KcalMaterialHolder holder = KcalMaterialHolder.newInstance(kcalMaterialCard);
			kcalMaterialCard.setTag(holder);
			cardViews.add(kcalMaterialCard);
			addView(kcalMaterialCard);
			return holder;
		}
	}

	public void hideAllCards() {
		for (int i = 0; i < cardViews.size(); ++i) {
			cardViews.get(i).setVisibility(GONE);
		}
	}

}
