/*
 * Wraps one item's server map and forwards the card actions to an optional ItemListener. Without a
 * listener, isAllowSubscribe is false and unsubscribe and tapItemPic do nothing.
 */
package com.taobao.xlab.yzk17.model.card;

import android.view.View;

import java.util.Map;

/**
 * 降价卡片的一个宝贝：服务端数据，以及交给卡片处理的退订和点击
 */
public class DiscountItem {

    /**
     * Receives the card-level handling for an item; every method gets the item that raised it.
     */
    public interface ItemListener {
        boolean isAllowSubscribe(DiscountItem discountItem);

        void onUnsubscribe(DiscountItem discountItem, View view);

        void onTapItemPic(DiscountItem discountItem);
    }

    public Map<String, Object> data;
    private ItemListener listener;

    public DiscountItem(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Sets the single listener used for all three callbacks, not only for unsubscribe; a later
     * call replaces it.
     */
    public void setOnUnsubscribeListener(ItemListener listener) {
        this.listener = listener;
    }

    public String getAuctionId() {
        // String.valueOf turns a missing itemId into the text "null" instead of failing, and a
        // number into its decimal text.
        return String.valueOf(data.get("itemId"));
    }

    public boolean isAllowSubscribe() {
        return listener != null && listener.isAllowSubscribe(this);
    }

    public void unsubscribe(View view) {
        if (listener != null) {
            listener.onUnsubscribe(this, view);
        }
    }

    public void tapItemPic() {
        if (listener != null) {
            listener.onTapItemPic(this);
        }
    }
}
