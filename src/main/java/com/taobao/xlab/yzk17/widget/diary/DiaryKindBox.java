/*
 * Pools DiaryKindCard views the same way as the other boxes. getCardHolder returns the card's
 * tagged DiaryKindHolder, and hideAllCards sets every pooled card to GONE so that it takes no
 * space.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.DiaryKindHolder;

import java.util.ArrayList;

public class DiaryKindBox extends LinearLayout {

	public DiaryKindBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ArrayList<DiaryKindCard> cardViews = new ArrayList<>();

	public DiaryKindHolder getCardHolder(int pos) {
		// Only reused cards have their divider forced visible here; a new card keeps whatever
		// state newInstance and the layout give it.
		if (pos < cardViews.size()) {
			DiaryKindCard diaryKindCard = cardViews.get(pos);
			diaryKindCard.setVisibility(VISIBLE);
			DiaryKindHolder holder = (DiaryKindHolder) diaryKindCard.getTag();
			holder.setDividerVisibility(VISIBLE);
			return holder;
		} else {
			DiaryKindCard diaryKindCard = (DiaryKindCard) LayoutInflater.from(getContext()).inflate(R.layout.food_diary_kind_item, null);
			DiaryKindHolder holder = DiaryKindHolder.newInstance(diaryKindCard);
			diaryKindCard.setTag(holder);
			// Appended at index cardViews.size(), not at pos, so requests should come in ascending
			// order from 0.
			cardViews.add(diaryKindCard);
			addView(diaryKindCard);
			return holder;
		}
	}

	public void hideAllCards() {
		for (int i = 0; i < cardViews.size(); ++i) {
			cardViews.get(i).setVisibility(GONE);
		}
	}

}
