/*
 * TextView that draws its text, an icon's code point, with the iconfont.ttf font from the assets.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用iconfont字体画图标的TextView，图标写在text里
 */
public class IconFont extends AppCompatTextView {

    /**
     * Loaded once from the assets and shared by every instance.
     */
    private static Typeface sTypeface;

    public IconFont(Context context) {
        this(context, null);
    }

    public IconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first instance loads the font through the application context, and later instances
        // reuse it, so the file is read at most once per process.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont/iconfont.ttf");
        }
        setTypeface(sTypeface);
    }
}
