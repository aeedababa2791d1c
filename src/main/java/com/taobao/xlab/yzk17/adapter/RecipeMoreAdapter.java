/*
 * ListView adapter over a list of string maps, one row per recommended recipe. It inflates
 * recipe_more_item only for views that are not recycled and keeps the RecipeMoreHolder in the
 * view's tag. It then fills that holder with the map at each position.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.recipe.RecipeMoreHolder;

import java.util.List;
import java.util.Map;

/**
 * Rows of the other recipes recommended with a material.
 */
public class RecipeMoreAdapter extends BaseAdapter {
    private List<Map<String, String>> itemList;
    private Context context;

    public RecipeMoreAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.itemList = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the list can show before data is set; getItem and getView
        // index the list directly.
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
        RecipeMoreHolder holder;
        // New views get a holder stored in their tag; recycled ones reuse theirs, so a layout is
        // inflated only once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recipe_more_item, viewGroup, false);
            holder = RecipeMoreHolder.newInstance(view);
            view.setTag(holder);
        } else {
            holder = (RecipeMoreHolder) view.getTag();
        }
        holder.fill(itemList.get(i));
        return view;
    }
}
