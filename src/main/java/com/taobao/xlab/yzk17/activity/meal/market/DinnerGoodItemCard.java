/*
 * LinearLayout subtype that the goods box casts each inflated card to, keeping the card's holder
 * in its view tag.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 用于存储card和holder在tag中
 *
 */
public class DinnerGoodItemCard extends LinearLayout {
  public DinnerGoodItemCard(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
