// Stand-in for the IM SDK's reply bar plugin grid adapter: the reply bar items.
package com.alibaba.mobileim.kit.chat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.mobileim.aop.model.ReplyBarItem;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private final List<ReplyBarItem> mItems;

    public GridViewAdapter(List<ReplyBarItem> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ReplyBarItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ReplyBarItem item = getItem(position);
        view.setText(item.getItemLabel());
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemImageRes(), 0, 0);
        view.setOnClickListener(item.getOnClickListener());
        return view;
    }
}
