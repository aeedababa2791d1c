/*
 * A LinearLayout subtype that lets MealItemBox cast each inflated meal-time card to a known class.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MealItemCard extends LinearLayout {

  public MealItemCard(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

}
