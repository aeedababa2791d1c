/*
 * Lets a list adapter react to an item being dismissed or moved.
 */
package com.taobao.xlab.yzk17.activity.home;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);
    boolean onItemMove(int fromPosition, int toPosition);
}
