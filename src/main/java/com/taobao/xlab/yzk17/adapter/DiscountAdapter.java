/*
 * Adapter over DiscountItem rows. It keeps the list reference it is given and reads the size and
 * entries from it on every call.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.card.DiscountItem;
import com.taobao.xlab.yzk17.view.holder.DiscountHolder;

import java.util.List;

/**
 * Rows of the price-drop card, one DiscountHolder per item. The list is the card's own, so
 * notifyDataSetChanged() shows its changes.
 */
public class DiscountAdapter extends BaseAdapter {
    private Context context;
    private List<DiscountItem> items;

    public DiscountAdapter(Context context, List<DiscountItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Each row therefore
        // starts from the discount_item layout with nothing left over from another item. The
        // holder is not kept once fill returns.
        View view = LayoutInflater.from(context).inflate(R.layout.discount_item, parent, false);
        new DiscountHolder(context, items.get(position)).fill(view);
        return view;
    }
}
