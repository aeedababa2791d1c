/*
 * A RelativeLayout subclass with only the constructor the inflater calls, giving recipe title
 * cards their own type for casts.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecipeTitleCard extends RelativeLayout {
    public RecipeTitleCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
