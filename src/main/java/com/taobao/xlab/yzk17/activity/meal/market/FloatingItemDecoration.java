/*
 * getItemOffsets reserves a gap above each row, and onDraw fills it: a title band for rows listed
 * in keys and a thin divider for the rest. onDrawOver then paints, at the list's top, the title of
 * the group the first visible row belongs to, over the scrolled rows. The caller sets the titles
 * and the title height after construction. Both drawing passes use drawTitle, so pinned and inline
 * titles look alike.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Divides the rows of a vertical list and puts a group title above the first row of each group
 * (keys: row index to title); the title of the group at the top stays pinned there.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int textPadding;
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * In pixels and 0 until setmTitleHeight is called; until then titled rows get no gap and their
     * titles are drawn with no height.
     */
    private int mTitleHeight;

    /**
     * @param dividerHeight divider height in dp
     * @param dividerWidth  unused width of the divider, kept for the callers
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerHeight, float dividerWidth) {
        // Converted from dp to pixels once and truncated, for example 0.5 dp at density 3 gives
        // 1.5, which becomes 1 px.
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight,
                context.getResources().getDisplayMetrics());
        this.textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        dividerPaint.setColor(dividerColor);
        titleBgPaint.setColor(Color.parseColor("#f5f5f5"));
        textPaint.setColor(Color.parseColor("#939393"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    public void setKeys(Map<Integer, String> keys) {
        // The map is stored by reference, so the caller's later changes to it show up on the next
        // layout and draw.
        this.keys = keys;
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top edge is offset: a group's first row gets the title height and any other row
        // the divider height. A row with no adapter position, such as one being removed, is
        // treated as a plain row.
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (keys.containsKey(position)) {
                // The title fills the gap reserved above the row, from the child's top minus the
                // title height down to the child's top.
                drawTitle(c, left, right, child.getTop() - mTitleHeight, keys.get(position));
            } else {
                // The divider fills the dividerHeight gap just above the row.
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The adapter position of the topmost visible child decides which group is pinned.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        String title = null;
        // Walks back from that position to the nearest keyed row; with keys {0: A, 5: B} and first
        // visible row 7, it checks 7 and 6, then stops at 5 with B.
        for (int i = position; i >= 0 && title == null; i--) {
            title = keys.get(i);
        }
        // If no keyed row exists at or before the top row, nothing is pinned.
        if (title != null) {
            drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(), title);
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so this baseline centres the text box in the band; for example
        // height 40, top -12 and bottom 3 give a baseline 24.5 px below the band's top.
        c.drawText(title, left + textPadding, top + (mTitleHeight - fm.bottom - fm.top) / 2, textPaint);
    }
}
