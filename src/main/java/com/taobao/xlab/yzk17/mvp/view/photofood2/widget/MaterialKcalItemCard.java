/*
 * Gives the calorie item card its own LinearLayout type, so MaterialKcalItemBox can cast the
 * inflated layout root to it.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialKcalItemCard extends LinearLayout {

    public MaterialKcalItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
