/*
 * Adapts a list of string maps to a RecyclerView through the refresh-view base adapter, where each
 * map's "type" entry picks both the layout and the holder: 0 gives the diary header, any other
 * number an ordinary entry. onCreateViewHolder inflates the layout for the view type that
 * getAdapterItemViewType returns. onBindViewHolder attaches a HeadHolder or ItemHolder to the row
 * view once, caches it in the view's tag, then fills it with the row's map. setData, insert,
 * remove and clear all act on the one list reference the adapter holds.
 */
package com.taobao.xlab.yzk17.activity.diary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.BaseHolder;
import com.taobao.xlab.yzk17.view.holder.diary.HeadHolder;
import com.taobao.xlab.yzk17.view.holder.diary.ItemHolder;

import java.util.List;
import java.util.Map;

public class DiaryAdapter extends BaseRecyclerAdapter<DiaryAdapter.DiaryAdapterViewHolder> {

    private List<Map<String, String>> list;

    public DiaryAdapter(List<Map<String, String>> list){
        this.list = list;
    }

    @Override
    public void onBindViewHolder(DiaryAdapterViewHolder holder, final int position, boolean isItem) {
        // Every row must carry a "type" value that parses as an integer; the "" + concatenation
        // turns a missing value into the text "null", which Integer.parseInt rejects with a
        // NumberFormatException.
        Map<String, String> data = list.get(position);
        BaseHolder myHolder = null;
        // A recycled row view already carries the holder built for it, and views are inflated per
        // view type, so the cached holder matches the row's type and only needs refilling.
        if (null != holder.itemView.getTag()) {
            myHolder =  (BaseHolder) holder.itemView.getTag();
        } else {
            if (Integer.parseInt("" + data.get("type")) == 0) {
                myHolder = HeadHolder.newInstance(holder.itemView);
            } else {
                myHolder = ItemHolder.newInstance(holder.itemView);
            }
            holder.itemView.setTag(myHolder);
        }

        myHolder.fill(data);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return Integer.parseInt("" + list.get(position).get("type"));
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public DiaryAdapterViewHolder getViewHolder(View view) {
        return new DiaryAdapterViewHolder(view, false);
    }

    /**
     * Replaces the list reference itself, so later insert, remove and clear calls act on the new
     * list.
     */
    public void setData(List<Map<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public DiaryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food_diary_header, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food_diary_item, parent, false);
        }
        return new DiaryAdapterViewHolder(v, true);
    }

    public void insert(Map<String, String> auction, int position) {
        insert(list, auction, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public Map<String, String> getItem(int position) {
        // Positions past the end give null instead of an IndexOutOfBoundsException.
        return position < list.size() ? list.get(position) : null;
    }

    public class DiaryAdapterViewHolder extends RecyclerView.ViewHolder{

        public DiaryAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
        }
    }

}
