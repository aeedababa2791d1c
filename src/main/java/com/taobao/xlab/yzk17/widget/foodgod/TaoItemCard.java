/*
 * Plain RelativeLayout subclass with only the inflation constructor; TaoItemBox casts each
 * inflated item layout to this type.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TaoItemCard extends RelativeLayout {
    public TaoItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
