/*
 * Plain LinearLayout subtype that serves as the cast target for MaterialItemBox's inflated
 * foodgod_material_item root.
 */
package com.taobao.xlab.yzk17.widget.foodgod;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialItemCard extends LinearLayout {
    public MaterialItemCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
