/*
 * Lets a list view holder react to being selected and released.
 */
package com.taobao.xlab.yzk17.activity.home;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
