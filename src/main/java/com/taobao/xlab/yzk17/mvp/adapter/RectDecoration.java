/*
 * Reserves space below each list item by setting a bottom offset. On every draw pass it paints a
 * filled rectangle into that space, spanning the parent's width inside its horizontal padding.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A band of the given height and colour under every item of a vertical list.
 */
public class RectDecoration extends RecyclerView.ItemDecoration {

    private int mHeight;

    private Paint mPaint;

    public RectDecoration(Context context, int height, int color) {
        mHeight = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last item also gets a band below it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starting at the child's bottom plus its bottom margin keeps the band inside the
            // reserved offset rather than over the margin. The cast assumes RecyclerView layout
            // params.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
