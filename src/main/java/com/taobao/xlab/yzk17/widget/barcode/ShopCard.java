/*
 * A RelativeLayout with only the XML constructor, used as the root view that ShopBox inflates for
 * each shop item.
 */
package com.taobao.xlab.yzk17.widget.barcode;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShopCard extends RelativeLayout{

	public ShopCard(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

}
