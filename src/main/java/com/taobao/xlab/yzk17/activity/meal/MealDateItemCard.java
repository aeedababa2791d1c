/*
 * A LinearLayout subtype that lets MealDateItemBox cast each inflated date card to a known class.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MealDateItemCard extends LinearLayout {

  public MealDateItemCard(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

}
