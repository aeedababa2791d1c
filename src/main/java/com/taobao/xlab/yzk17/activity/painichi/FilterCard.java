/*
 * Plain RelativeLayout subclass with the XML inflation constructor, giving FilterBox a type to
 * cast inflated filter items to.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FilterCard extends RelativeLayout {
    public FilterCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
