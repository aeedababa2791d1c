/*
 * RelativeLayout subclass used as the material item layout's root so the box can cast it.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PaiMaterialCard extends RelativeLayout {
    public PaiMaterialCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



}
