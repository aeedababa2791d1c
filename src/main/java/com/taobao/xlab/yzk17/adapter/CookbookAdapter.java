/*
 * Adapter whose rows are the cookbooks of one DefaultItem. It reads getCookbookList() on every
 * call, so changes to that list show after notifyDataSetChanged().
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.CookbookItemHolder;

/**
 * Rows of the item's cookbooks; each row is built and filled by a CookbookItemHolder.
 */
public class CookbookAdapter extends BaseAdapter {
    private DefaultItem defaultItem;
    private Context context;

    public CookbookAdapter(Context context, DefaultItem defaultItem) {
        this.context = context;
        this.defaultItem = defaultItem;
    }

    @Override
    public int getCount() {
        // The cookbook list must not be null; an empty list gives no rows.
        return defaultItem.getCookbookList().size();
    }

    @Override
    public Object getItem(int i) {
        return defaultItem.getCookbookList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder is made for every row, even for a recycled view. The view is built only
        // when none is recycled, and fill then binds this row's cookbook into whichever view is
        // used.
        CookbookItemHolder holder = new CookbookItemHolder(context, defaultItem, defaultItem.getCookbookList().get(i));
        if (view == null) {
            view = holder.build();
        }
        holder.fill(view);
        return view;
    }
}
