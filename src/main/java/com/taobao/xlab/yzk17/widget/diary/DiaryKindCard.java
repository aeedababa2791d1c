/*
 * A plain RelativeLayout type, inflatable from XML, that DiaryKindBox uses for each pooled card.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DiaryKindCard extends RelativeLayout {

	public DiaryKindCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
