// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter: a spinner and a "loading"
// line shown under the content while more loads.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        title = new TextView(context);
        // This text and the ever-spinning bar never change here, unlike SmartRefreshLayout's
        // ClassicsFooter, which switches its text and its arrow or spinner with the load state.
        title.setText("正在加载…");
        title.setPadding(pad, 0, 0, 0);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Colour of the text. */
    public ClassicsFooter setAccentColor(int color) {
        title.setTextColor(color);
        return this;
    }

    /** Colour of the background. */
    public ClassicsFooter setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** Text size in dp. */
    public ClassicsFooter setTextSizeTitle(float sizeDp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return this;
    }

    public ClassicsFooter setProgressResource(int drawableRes) {
        progress.setIndeterminateDrawable(getResources().getDrawable(drawableRes));
        return this;
    }
}
