// Stand-in for the image editor's list adapter base: a BaseAdapter over a list the caller sets.
package com.alibaba.laiwang.tide.imageeditor.common.adpter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected Activity mContext;
    protected List<T> mList = new ArrayList<T>();

    public ArrayListAdapter(Activity context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
