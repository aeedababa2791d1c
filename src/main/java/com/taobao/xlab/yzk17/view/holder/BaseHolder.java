/*
 * Base for holders that put a DefaultItem into a view: fill stores the item, and addSubviewById
 * attaches a nested holder to an inflated layout.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.xlab.yzk17.model.DefaultItem;

/**
 * 用于数据填充
 */
public class BaseHolder {
    protected View view;
    protected DefaultItem defaultItem;

    public void fill(DefaultItem item) {
        defaultItem = item;
    }

    public void addSubviewById(ViewGroup parent, int id, BaseModuleHodler holder) {
        LayoutInflater mInflater = LayoutInflater.from(view.getContext());
        // When a parent is given, inflate attaches the layout and returns the parent itself, so
        // init and setTag act on parent.
        View v = mInflater.inflate(id, parent);
        holder.init(v);
        v.setTag(holder);
    }

}
