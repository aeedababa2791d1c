/*
 * Adapter that shows at most one good of a material: the entry at position 0 of its goods list.
 * Each getView makes a GoodHolder that receives the context, item, recipe view, kind, material and
 * this adapter. Through those references the holder can reorder the goods and trigger a redraw. A
 * recycled view is reused; a view is built only when none is given.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.view.holder.GoodHolder;

/**
 * The good shown for one material: the first of its goods. GoodHolder's "change" moves that good
 * to the end of the list and notifies, so the next one is shown.
 */
public class GoodAdapter extends BaseAdapter {
    private Context context;
    private MaterialKind materialKind;
    private Material material;
    private DefaultItem defaultItem;
    private View recipeView;

    public GoodAdapter(Context context, MaterialKind materialKind, Material material, DefaultItem defaultItem, View recipeView) {
        this.context = context;
        this.materialKind = materialKind;
        this.material = material;
        this.defaultItem = defaultItem;
        this.recipeView = recipeView;
    }

    @Override
    public int getCount() {
        // The count is 1 however many goods there are, so only index 0 is ever asked for; an empty
        // list shows nothing.
        return material.getGoods().isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return material.getGoods().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Good good = material.getGoods().get(position);
        GoodHolder holder = new GoodHolder(context, defaultItem, recipeView, materialKind, material, good, this);
        // A recycled view is refilled as it is; holder.build() runs only when the list view passes
        // none.
        View view = convertView != null ? convertView : holder.build();
        holder.fill(view);
        return view;
    }
}
