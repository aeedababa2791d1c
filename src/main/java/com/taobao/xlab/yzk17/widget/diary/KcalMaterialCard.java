/*
 * A plain RelativeLayout type with the XML constructor, pooled by KcalMaterialBox as each material
 * card.
 */
package com.taobao.xlab.yzk17.widget.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KcalMaterialCard extends RelativeLayout {

	public KcalMaterialCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
