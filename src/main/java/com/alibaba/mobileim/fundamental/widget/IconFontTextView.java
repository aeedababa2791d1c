/*
 * Shows text in an icon font read from the app's assets, so characters in the text render as icon
 * glyphs. The font is created lazily on the first getTypeface call and cached in a static shared
 * by every instance. It is applied when the view attaches to a window and removed on detach. The
 * background setters are redirected so that an image replaces the icon text as a left compound
 * drawable.
 */
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alibaba.mobileim.channel.util.WxLog;

/**
 * 使用iconfont字体显示的TextView
 * includeFontPadding = false
 */

public class IconFontTextView extends TextView {

    private static final String TAG = "IconFontTextView";

    private Context mContext;
    /**
     * Stays null if loading the asset throws, so the next getTypeface call tries again.
     */
    private static Typeface sIconFont = null;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
    }

    @Override
    public Typeface getTypeface() {
        if (sIconFont == null) {
            try {
                sIconFont = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(),
                        "iconfont/iconfont.ttf");
            } catch (Exception e) {
                WxLog.e(TAG, "getTypeface error", e);
            }
        }
        return sIconFont;
    }

    @Override
    protected void onAttachedToWindow() {
        setTypeface(getTypeface());
        super.onAttachedToWindow();
        // Runs after the parent attach so the text has no extra font padding above and below the
        // glyph.
        super.setIncludeFontPadding(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        setTypeface(null);
        super.onDetachedFromWindow();
    }

    // 替换setBackgroundResource效果
    @Override
    public void setBackgroundResource(int resid) {
        // The text is cleared so only the drawable shows; the resource overload sizes the drawable
        // from its intrinsic bounds.
        setText(null);
        setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    // 替换setBackground效果
    @Override
    public void setBackground(Drawable background) {
        setText(null);
        // Unlike the resource overload, setCompoundDrawables uses the drawable's existing bounds,
        // so they must be set before this call.
        setCompoundDrawables(background, null, null, null);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        setText(null);
        setCompoundDrawables(background, null, null, null);
    }

}
