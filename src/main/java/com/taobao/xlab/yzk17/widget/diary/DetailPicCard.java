/*
 * A plain LinearLayout type that DetailPicBox casts the inflated picture item's root to.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DetailPicCard extends LinearLayout {

	public DetailPicCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
