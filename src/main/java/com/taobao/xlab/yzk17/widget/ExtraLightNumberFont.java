/*
 * TextView that draws its text with the ExtraLightNumber.ttf font from the assets.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 极细体数字
 */
public class ExtraLightNumberFont extends AppCompatTextView {

    /**
     * Loaded once from the assets and shared by every instance.
     */
    private static Typeface sTypeface;

    public ExtraLightNumberFont(Context context) {
        this(context, null);
    }

    public ExtraLightNumberFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first instance loads the font through the application context, and later instances
        // reuse it, so the file is read at most once per process.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont/ExtraLightNumber.ttf");
        }
        setTypeface(sTypeface);
    }
}
