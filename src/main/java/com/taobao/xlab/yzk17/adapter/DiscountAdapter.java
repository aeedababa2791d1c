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
 * Rows of the price-drop card, one watched item each, drawn by DiscountHolder.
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
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.card_discount_item, viewGroup, false);
        }
        new DiscountHolder(context, items.get(i)).fill(view);
        return view;
    }
}
