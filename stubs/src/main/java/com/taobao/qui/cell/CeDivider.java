// Stand-in for the UI kit's divider: a thin line in the divider colour.
package com.taobao.qui.cell;

import android.content.Context;
import android.view.View;

public class CeDivider extends View {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    public CeDivider(Context context) {
        super(context);
        setBackgroundColor(DIVIDER_COLOR);
    }
}
