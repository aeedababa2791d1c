/*
 * RelativeLayout subclass used as the root of the diary picture item layout.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FoodDiaryPicCard extends RelativeLayout {
    public FoodDiaryPicCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
