// Stand-in for the IM SDK's smiley cache: turns the shortcut codes of the registered smiley sets
// in a text into images.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.alibaba.mobileim.fundamental.model.YWIMSmiley;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;

public class IMSmilyCache {
    private static final IMSmilyCache sInstance = new IMSmilyCache();
    private volatile boolean mPrepared;

    public static IMSmilyCache getInstance() {
        return sInstance;
    }

    public static void prepare(Context context) {
        sInstance.mPrepared = true;
    }

    public boolean isHasPrepared() {
        return mPrepared;
    }

    public CharSequence getSmilySpan(Context context, String text, int size, boolean scale) {
        SpannableString span = new SpannableString(text);
        for (YWIMSmiley smiley : YWSmilyMgr.getSmileys()) {
            String[] cuts = smiley.getShortCuts();
            if (cuts == null) {
                continue;
            }
            for (int i = 0; i < cuts.length && i < smiley.getResArray().length; i++) {
                for (int at = text.indexOf(cuts[i]); at >= 0; at = text.indexOf(cuts[i], at + cuts[i].length())) {
                    Drawable d = context.getResources().getDrawable(smiley.getResArray()[i]);
                    d.setBounds(0, 0, size, size);
                    span.setSpan(new ImageSpan(d), at, at + cuts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return span;
    }
}
