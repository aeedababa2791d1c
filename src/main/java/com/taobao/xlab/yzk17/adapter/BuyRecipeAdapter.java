/*
 * ListView adapter over a list of string maps, one row per map. It inflates recipe_buy_recipe_item
 * only for views that are not recycled and keeps the BuyRecipeHolder in the view's tag. It then
 * refills that holder with the map at the row's position.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.recipe.BuyRecipeHolder;

import java.util.List;
import java.util.Map;

/**
 * Rows of the dishes a takeout shop offers for the recipe.
 */
public class BuyRecipeAdapter extends BaseAdapter {
    private List<Map<String, String>> itemList;
    private Context context;

    public BuyRecipeAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.itemList = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be bound before data arrives; getItem and
        // getView still index the list directly.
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
        BuyRecipeHolder holder;
        // A recycled view already carries its holder in the tag, so only new views are inflated
        // and wrapped.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recipe_buy_recipe_item, viewGroup, false);
            holder = BuyRecipeHolder.newInstance(view);
            view.setTag(holder);
        } else {
            holder = (BuyRecipeHolder) view.getTag();
        }
        holder.fill(itemList.get(i));
        return view;
    }
}
