/*
 * Adapter over the materials of one MaterialKind, read from getMaterialList() on each call. For
 * every row it creates a MaterialHolder that carries the context, recipe view, item, kind and the
 * row's material. It builds a view only when none is recycled, then fills that view.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.view.holder.MaterialHolder;

/**
 * Rows of one material kind's materials; each row is built and filled by a MaterialHolder, which
 * lists the material's goods.
 */
public class MaterialAdapter extends BaseAdapter {
    private Context context;
    private MaterialKind materialKind;
    private DefaultItem defaultItem;
    private View recipeView;

    public MaterialAdapter(Context context, MaterialKind materialKind, DefaultItem defaultItem, View recipeView) {
        this.context = context;
        this.materialKind = materialKind;
        this.defaultItem = defaultItem;
        this.recipeView = recipeView;
    }

    @Override
    public int getCount() {
        // The material list must not be null; an empty list yields no rows.
        return materialKind.getMaterialList().size();
    }

    @Override
    public Object getItem(int i) {
        return materialKind.getMaterialList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is made per call rather than kept in the view's tag, so a recycled view is
        // always refilled with the material at this position.
        MaterialHolder holder = new MaterialHolder(context, recipeView, defaultItem, materialKind, materialKind.getMaterialList().get(i));
        if (view == null) {
            view = holder.build();
        }
        holder.fill(view);
        return view;
    }
}
