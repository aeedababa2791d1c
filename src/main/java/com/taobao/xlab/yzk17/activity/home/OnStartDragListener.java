package com.taobao.xlab.yzk17.activity.home;

import android.support.v7.widget.RecyclerView;

/**
 * Holders call this so the owner can start a drag on the given row, typically through an
 * ItemTouchHelper.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
