/*
 * A plain LinearLayout type, inflatable from XML, that KcalBox pools as the root of each kcal
 * card.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KcalCard extends LinearLayout {

	public KcalCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
