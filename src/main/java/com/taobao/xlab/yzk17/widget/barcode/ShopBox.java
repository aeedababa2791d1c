/*
 * Keeps a growing pool of inflated shop cards, each tagged with its ShopHolder, and hands out
 * holders by position. After hideAllCards, calling getCardHolder for 0..n-1 makes exactly those n
 * cards visible again.
 */
package com.taobao.xlab.yzk17.widget.barcode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.barcode.ShopHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopBox extends LinearLayout{

	private List<ShopCard> mCards = new ArrayList<>();

	public ShopBox(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopHolder getCardHolder(int pos) {
		// A reused card also has its divider forced visible. A new card is appended at index
		// mCards.size(), not at pos, so positions stay aligned only when they are requested in
		// ascending order.
		if (pos < mCards.size()) {
			ShopCard card = mCards.get(pos);
			card.setVisibility(VISIBLE);
			ShopHolder holder = (ShopHolder) card.getTag();
			holder.setDividerVisibility(VISIBLE);
			return holder;
		} else {
			ShopCard moreCard = (ShopCard) LayoutInflater.from(getContext()).inflate(R.layout.shop_item, null);
			ShopHolder holder = ShopHolder.newInstance(moreCard);
			moreCard.setTag(holder);
			mCards.add(moreCard);
			addView(moreCard);
			return holder;
		}
	}

	public void hideAllCards() {
		for (int i = 0; i < mCards.size(); ++i) {
			mCards.get(i).setVisibility(GONE);
		}
	}

}
