/*
 * Supplies a goods list for one material inside a recipe view, in two steps. build creates a bare,
 * borderless, full-width ListView. fill attaches a GoodAdapter built from the stored context,
 * kind, material, item and recipe view.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.taobao.xlab.yzk17.adapter.GoodAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;

public class MaterialHolder {
    private View recipeView;
    private DefaultItem defaultItem;
    private Context context;
    private MaterialKind materialKind;
    private Material material;

    public MaterialHolder(Context context, View recipeView, DefaultItem defaultItem, MaterialKind materialKind, Material material) {
        this.context = context;
        this.recipeView = recipeView;
        this.defaultItem = defaultItem;
        this.materialKind = materialKind;
        this.material = material;
    }

    /**
     * A null divider and a transparent selector remove the row separators and the pressed
     * highlight. Height wraps the content.
     */
    public View build() {
        ListView lv_goods = new ListView(context);
        lv_goods.setDivider(null);
        lv_goods.setSelector(new ColorDrawable(0));
        lv_goods.setVerticalScrollBarEnabled(false);
        AbsListView.LayoutParams lv_goods_lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_goods.setLayoutParams(lv_goods_lp);
        return lv_goods;
    }

    /**
     * The view passed in must be a ListView, such as the one returned by build. Any other view
     * makes the cast throw.
     */
    public void fill(View view) {
        ListView lv_goods = (ListView) view;
        GoodAdapter goodAdapter = new GoodAdapter(context, materialKind, material, defaultItem, recipeView);
        lv_goods.setAdapter(goodAdapter);
    }
}
