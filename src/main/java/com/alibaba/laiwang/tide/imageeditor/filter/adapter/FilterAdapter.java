/*
 * Binds a list of ImageFilter entries into item views with a normal icon, a selected icon and a
 * name. The item at mSelectedPosition shows icon2 and a highlighted name background, and its
 * holder is recorded as lastViewHolder so the caller can later un-highlight it without rebinding.
 * Position 0's view is created once and returned on every later request. Clicks are forwarded to
 * the registered OnItemClickListener.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.filter.ImageFilter;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private List<ImageFilter> mImageFilterList;
    private Context mContext;
    /**
     * Defaults to 0, so the first entry is highlighted until a caller sets another position.
     */
    private int mSelectedPosition;
    /**
     * Updated only while binding the selected position, or through the setter.
     */
    private ViewHolder lastViewHolder;
    /**
     * Cached so that every call for position 0 returns the same view object and holder.
     */
    private View mFirstItemView;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public FilterAdapter(Context c, List<ImageFilter> list) {
        mContext = c;
        mImageFilterList = list;
    }

    @Override
    public int getCount() {
        return mImageFilterList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the ImageFilter at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //第一张图片单独处理下.防止出现view被回收了
        if (position == 0) {
            if (mFirstItemView == null) {
                convertView = createItemView();
                holder = (ViewHolder) convertView.getTag();
                mFirstItemView = convertView;
            } else {
                convertView = mFirstItemView;
                holder = (ViewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                convertView = createItemView();
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = (ViewHolder) convertView.getTag();
                // createItemView marks every holder as first item, so any recycled view offered
                // for a nonzero position is replaced with a fresh one.
                if (holder.isFirstItem) {
                    convertView = createItemView();
                    holder = (ViewHolder) convertView.getTag();
                }
            }
        }

        ImageFilter imagetFilter = mImageFilterList.get(position);
        holder.icon.setImageResource(imagetFilter.getImageResId());
        holder.icon2.setImageResource(imagetFilter.getImageResId());
        // Shows the selected state by swapping which of the two icons is visible and changing the
        // name background colour.
        if (position == mSelectedPosition) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.icon2.setVisibility(View.VISIBLE);
            holder.text.setBackgroundColor(mContext.getResources().getColor(R.color.C15));
            lastViewHolder = holder;
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon2.setVisibility(View.INVISIBLE);
            holder.text.setBackgroundColor(mContext.getResources().getColor(R.color.C5_2));
        }
        holder.text.setText(imagetFilter.getFilterName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives a null parent and an id of -1, so it must rely only on
                    // the view and position.
                    mOnItemClickListener.onItemClick(null, v, position, -1);
                }
            }
        });
        return convertView;
    }

    private View createItemView() {
        ViewHolder holder = new ViewHolder();
        View view = View.inflate(mContext, R.layout.image_edit_footer_filter_item, null);
        holder.icon = (ImageView) view.findViewById(R.id.filter_icon);
        holder.icon2 = (ImageView) view.findViewById(R.id.filter_icon2);
        holder.text = (TextView) view.findViewById(R.id.filter_name);
        // Set on every view this method creates, not only the view for position 0.
        holder.isFirstItem = true;
        view.setTag(holder);

        return view;
    }

    /**
     * Only stores the value; views are not refreshed until they are rebound or the caller updates
     * the holders directly.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setLastViewHolder(ViewHolder lastViewHolder) {
        this.lastViewHolder = lastViewHolder;
    }

    public ViewHolder getLastViewHolder() {
        return lastViewHolder;
    }

    /**
     * Null until position 0 has been bound at least once.
     */
    public ViewHolder getFirstViewHolder() {
        return mFirstItemView != null ? (ViewHolder) mFirstItemView.getTag() : null;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder {
        public ImageView icon;
        public ImageView icon2;
        public TextView text;
        public boolean isFirstItem = false;
    }
}
