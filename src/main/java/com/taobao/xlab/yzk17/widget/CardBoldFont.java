/*
 * TextView that draws its text with the CardBold.ttf font from the assets.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 卡片上的粗体数字和文字
 */
public class CardBoldFont extends AppCompatTextView {

    /**
     * Loaded once from the assets and shared by every instance.
     */
    private static Typeface sTypeface;

    public CardBoldFont(Context context) {
        this(context, null);
    }

    public CardBoldFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first instance loads the font through the application context, and later instances
        // reuse it, so the file is read at most once per process.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont/CardBold.ttf");
        }
        setTypeface(sTypeface);
    }
}
