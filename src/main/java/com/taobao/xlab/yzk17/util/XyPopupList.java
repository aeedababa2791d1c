/*
 * Builds and shows a popup action bar over an anchor view. init stores the anchor, the labels and
 * the listener, and hooks a long click on the anchor. Each long press runs show, which builds a
 * new horizontal row of white labels with dividers between them and stacks it above the optional
 * indicator view. It then measures the result and places a focusable PopupWindow centred over the
 * anchor, with its bottom edge on the anchor's top. Text size, padding and indicator are read at
 * every show, so a setter takes effect on the next long press.
 */
package com.taobao.xlab.yzk17.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal action bar (copy, ...) that a long press on its anchor opens above the anchor,
 * with an indicator pointing down at it.
 */
public class XyPopupList {

    private static final int BACKGROUND_COLOR = 0xE6333333;

    private static final int DIVIDER_COLOR = 0x4CFFFFFF;

    private Context mContext;

    private View mAnchorView;

    private List<String> mItems;

    private OnPopupListClickListener mListener;

    private PopupWindow mPopupWindow;

    /**
     * Text size in pixels. init sets it to 14sp, converted with the display metrics.
     */
    private float mTextSize;

    /**
     * Label padding in pixels; all four values stay zero until setTextPadding is called.
     */
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    /**
     * Optional view shown under the bar; null means the bar has no indicator.
     */
    private View mIndicatorView;

    public interface OnPopupListClickListener {
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    public void init(Context context, View anchorView, List<String> items, OnPopupListClickListener listener) {
        mContext = context;
        mAnchorView = anchorView;
        mItems = items;
        mListener = listener;
        // sp2px reads mContext's display metrics, so it must run after mContext is assigned above.
        mTextSize = sp2px(14);
        anchorView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    private void show() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(dp2px(4));
        bar.setBackground(background);
        // A divider goes before every label except the first, so n labels get n - 1 dividers. An
        // empty list gives an empty bar.
        for (int i = 0; i < mItems.size(); i++) {
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(DIVIDER_COLOR);
                bar.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mItems.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            item.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPopupWindow is the window from the latest show, which is the window holding
                    // this label.
                    mPopupWindow.dismiss();
                    mListener.onPopupListClick(mAnchorView, 0, position);
                }
            });
            bar.addView(item);
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(bar);
        if (mIndicatorView != null) {
            // A view can have only one parent, so an indicator still attached to an earlier
            // popup's content is detached before it is reused.
            if (mIndicatorView.getParent() != null) {
                ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            }
            content.addView(mIndicatorView);
        }
        // The last argument makes the window focusable. Together with the background and outside
        // touches set below, a tap outside the window dismisses it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Measured without bounds so that the popup's size, and from it the position, is known
        // before the window is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        mAnchorView.getLocationInWindow(location);
        // Centres the popup over the anchor. With the anchor at x=100 and 200px wide, a 120px
        // popup gets x = 100 + (200 - 120) / 2 = 140. Both coordinates are clamped to 0, so near
        // the top or left edge the popup overlaps the anchor instead of leaving the window.
        int x = location[0] + (mAnchorView.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        mPopupWindow.showAtLocation(mAnchorView, Gravity.TOP | Gravity.START, Math.max(0, x), Math.max(0, y));
    }

    public void setTextSize(float textSizePx) {
        mTextSize = textSizePx;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setIndicatorView(View indicatorView) {
        mIndicatorView = indicatorView;
    }

    /**
     * A downward triangle of the given size and colour.
     */
    public View getDefaultIndicatorView(final int width, final int height, final int color) {
        // The path's top edge spans the full width and its tip sits at the middle of the bottom,
        // so the triangle points down at the anchor.
        View indicator = new View(mContext) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path();
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width / 2f, height);
                path.close();
                paint.setColor(color);
                canvas.drawPath(path, paint);
            }
        };
        // Uses LinearLayout params because show adds the indicator to a vertical LinearLayout.
        indicator.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return indicator;
    }

    /**
     * The cast truncates toward zero; for example, 14sp at a scale of 1.5 gives 21.
     */
    public int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Gives dp times the screen density, truncated; 4dp at density 2.75 gives 11.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
