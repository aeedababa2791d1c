/*
 * Builds a popup menu from a list of titles each time the anchor is tapped. init stores the
 * anchor, titles and listener and hooks the anchor's click. show then creates fresh rows styled
 * from the current fields, measures them and opens a focusable PopupWindow at a computed spot.
 * Tapping a row closes the window and reports the row's index. The setters only change fields that
 * show reads, so they may be called before or after init.
 */
package com.taobao.xlab.yzk17.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down menu that a tap on its anchor opens: one row per title, below the anchor and
 * aligned to its right edge, shifted by the position offsets. Styling set after init applies
 * the next time the menu opens.
 */
public class MenuPopupList {

    private Context mContext;

    private View mAnchorView;

    /**
     * Read on each show, so changes to this list appear the next time the menu opens.
     */
    private List<? extends CharSequence> mItems;

    private OnPopupListClickListener mListener;

    private PopupWindow mPopupWindow;

    /**
     * Text size in pixels, not sp.
     */
    private float mTextSize = 42;

    private int mNormalTextColor = Color.WHITE;

    private int mPressedBackgroundColor = 0xFF414141;

    private int mNormalBackgroundColor = 0xCC000000;

    private int mDividerColor = 0x4CFFFFFF;

    /**
     * Defaults to 0, which gives square corners.
     */
    private int mBackgroundCornerRadius;

    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    /**
     * Name of a drawable resource that replaces the rounded panel as the menu background.
     */
    private String mTopDrawableName;

    /**
     * Moves the menu left of right-edge alignment by this many pixels.
     */
    private int mPositionOffsetX;

    /**
     * Moves the menu down from the anchor's top by this many pixels.
     */
    private int mPositionOffsetY;

    public interface OnPopupListClickListener {
        /**
         * contextView is the anchor, contextPosition is always 0 from this class, and position is
         * the index of the tapped row.
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    public void init(Context context, View anchorView, List<? extends CharSequence> items, OnPopupListClickListener listener) {
        mContext = context;
        mAnchorView = anchorView;
        mItems = items;
        mListener = listener;
        // Replaces any click listener already set on the anchor.
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    /**
     * Same as init, for a list of strings.
     */
    public void initWithString(Context context, View anchorView, List<String> items, OnPopupListClickListener listener) {
        init(context, anchorView, items, listener);
    }

    private void show() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(menuBackground());
        for (int i = 0; i < mItems.size(); i++) {
            // A 1 px divider goes between rows, with none above the first.
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(mDividerColor);
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Copied to a final local so that each row's listener reports its own index.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mItems.get(i));
            item.setTextColor(mNormalTextColor);
            item.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mTextSize);
            item.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setBackground(itemBackground());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu before calling the listener.
                    mPopupWindow.dismiss();
                    mListener.onPopupListClick(mAnchorView, 0, position);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable window; with a non-null background and outside touches enabled, a tap outside
        // closes it.
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Measured before showing, because the x position needs the menu's width.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        mAnchorView.getLocationInWindow(location);
        // Right edges line up: an anchor at x 600 with width 100, a menu 300 wide and an offset of
        // 20 give x = 380. Clamped at 0 so a wide menu does not start past the left edge.
        int x = location[0] + mAnchorView.getWidth() - list.getMeasuredWidth() - mPositionOffsetX;
        // The menu's top is the anchor's top plus the offset, so without an offset it covers the
        // anchor.
        int y = location[1] + mPositionOffsetY;
        mPopupWindow.showAtLocation(mAnchorView, Gravity.TOP | Gravity.START, Math.max(0, x), y);
    }

    /**
     * The drawable named by setTopDrawableName, else a rounded panel.
     */
    private Drawable menuBackground() {
        if (mTopDrawableName != null) {
            // getIdentifier returns 0 for an unknown name, which falls through to the rounded
            // panel.
            int resId = mContext.getResources().getIdentifier(mTopDrawableName, "drawable", mContext.getPackageName());
            if (resId != 0) {
                return mContext.getResources().getDrawable(resId);
            }
        }
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(mNormalBackgroundColor);
        panel.setCornerRadius(mBackgroundCornerRadius);
        return panel;
    }

    private Drawable itemBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed state comes first because a StateListDrawable uses the first matching entry;
        // the empty state set matches any view.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mPressedBackgroundColor));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return background;
    }

    /**
     * The value is in pixels, since show applies it with COMPLEX_UNIT_PX.
     */
    public void setTextSize(float textSizePx) {
        mTextSize = textSizePx;
    }

    public void setNormalTextColor(int color) {
        mNormalTextColor = color;
    }

    public void setPressedBackgroundColor(int color) {
        mPressedBackgroundColor = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setBackgroundCornerRadius(int radius) {
        mBackgroundCornerRadius = radius;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setTopDrawableName(String drawableName) {
        mTopDrawableName = drawableName;
    }

    public void setPositionOffsetX(int offsetX) {
        mPositionOffsetX = offsetX;
    }

    public void setPositionOffsetY(int offsetY) {
        mPositionOffsetY = offsetY;
    }
}
