/*
 * TextAction is an Action that shows a single line of text in a TextView that buildContentView
 * creates once, on its first call. Text, size, color and listener are stored in fields, and each
 * setter also pushes its value to the view once that view exists, so values set before the build
 * are applied when it happens.
 */
package com.taobao.qui.component.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.qui.QUI;

public class TextAction extends Action {
    /**
     * Default size in sp; CoTitleBar sets 16 for its title.
     */
    static final float TEXT_SIZE = 14;

    private TextView textView;

    private float titleSize = TEXT_SIZE;
    /**
     * Defaults to the title bar's action color until setTextColor is called, as CoTitleBar does
     * when the action is added.
     */
    private int color = CoTitleBar.ACTION_TEXT_COLOR;
    /**
     * Used only when no string title is set and the id is greater than zero.
     */
    private int titleResId;
    private String title;
    private View.OnClickListener onClickListener;

    public TextAction(int titleResId) {
        this.titleResId = titleResId;
    }

    public TextAction(int titleResId, View.OnClickListener listener) {
        this.titleResId = titleResId;
        this.onClickListener = listener;
    }

    public TextAction(String title) {
        this.title = title;
    }

    public TextAction(String title, View.OnClickListener listener) {
        this.title = title;
        this.onClickListener = listener;
    }

    @Override
    public void setTextColor(int color) {
        this.color = color;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextSize(float sp) {
        this.titleSize = sp;
        if (textView != null) {
            textView.setTextSize(sp);
        }
    }

    public void setText(String title) {
        this.title = title;
        if (textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void setEnabled(boolean enable) {
        if (textView != null) {
            textView.setEnabled(enable);
        }
    }

    @Override
    protected View buildContentView(Context context) {
        if (textView == null) {
            textView = new TextView(context);
            // The height fills its panel so that centered gravity places the text in the middle of
            // the bar vertically.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp);
            int padding = QUI.dp2px(context, 8);
            int rightPadding = QUI.dp2px(context, 8);
            textView.setPadding(padding, 0, rightPadding, 0);


            textView.setTextSize(titleSize);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // Long text stays on one line and is cut in the middle with an ellipsis.
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            // A string title wins over a resource id when both are available.
            if (title != null) {
                textView.setText(title);
            } else if (titleResId > 0) {
                textView.setText(titleResId);
            }

            // A listener set before the build is attached here; with none, no click listener is
            // installed.
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
        return textView;
    }

    @Override
    protected void setVisible(boolean visible) {
        if (textView != null) {
            this.visible = visible;
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }

    }
}
