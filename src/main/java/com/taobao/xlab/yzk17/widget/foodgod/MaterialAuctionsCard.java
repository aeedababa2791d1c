/*
 * Bare LinearLayout subtype; MaterialAuctionsBox casts the inflated foodgod_material_auction root
 * to it, so that root must be this class.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialAuctionsCard extends LinearLayout {
    public MaterialAuctionsCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
