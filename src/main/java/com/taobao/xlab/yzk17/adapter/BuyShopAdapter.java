/*
 * ListView adapter over a list of shop maps whose values are plain objects, one row per map. It
 * inflates recipe_buy_shop_item only when no view is recycled and stores the BuyShopHolder in the
 * view's tag. It then refills that holder with the row's map on every call.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.recipe.BuyShopHolder;

import java.util.List;
import java.util.Map;

/**
 * Rows of the takeout shops that offer the recipe, each with its own dishes.
 */
public class BuyShopAdapter extends BaseAdapter {
    private List<Map<String, Object>> itemList;
    private Context context;

    public BuyShopAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.itemList = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list can be shown before data is set; getItem and
        // getView index it without a null check.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BuyShopHolder holder;
        // Recycled views keep their holder in the tag, so inflating and holder creation happen
        // once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recipe_buy_shop_item, viewGroup, false);
            holder = BuyShopHolder.newInstance(view);
            view.setTag(holder);
        } else {
            holder = (BuyShopHolder) view.getTag();
        }
        holder.fill(itemList.get(i));
        return view;
    }
}
