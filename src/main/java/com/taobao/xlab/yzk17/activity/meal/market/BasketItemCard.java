/*
 * LinearLayout subtype with only the inflate constructor; BasketItemBox casts each inflated item
 * layout to it.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BasketItemCard extends LinearLayout {

  public BasketItemCard(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
