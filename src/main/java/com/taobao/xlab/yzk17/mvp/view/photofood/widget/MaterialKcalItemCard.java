/*
 * A LinearLayout subclass with only the constructor the inflater calls, giving material rows their
 * own type for casts.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialKcalItemCard extends LinearLayout {
    public MaterialKcalItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
