/*
 * Builds the rows of a watermark picker from the model list. Built-in entries show a thumbnail,
 * and one position shows as selected. Row 0 gets a single view that is created once, kept in
 * mFirstItemView and never recycled into other rows, so getFirstViewHolder can always reach it.
 * Each time the selected position is bound, that row's holder is stored in mLastViewHolder, which
 * lets a caller clear the old selection directly. Taps go through the listener set by
 * setOnItemClickListener, with a null parent and id -1.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.common.adpter.ArrayListAdapter;
import com.alibaba.laiwang.tide.imageeditor.watermark.model.WatermarkModel;
import com.alibaba.laiwang.tide.imageeditor.watermark.viewholder.WatermarkItemViewHolder;

/**
 * 水印适配器
 */

public class WatermarkAdapter extends ArrayListAdapter<WatermarkModel> {
    private int mSelectedPosition = 0;
    private View mFirstItemView;
    private WatermarkItemViewHolder mLastViewHolder;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public WatermarkAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        WatermarkModel watermarkModel = mList.get(position);
        if (watermarkModel == null) {
            return null;
        }

        WatermarkItemViewHolder viewHolder;
        // Position 0 ignores convertView and always returns the kept view, inflating it only on
        // its first bind.
        if (position == 0) {
            if (mFirstItemView == null) {
                convertView = getViewWithHolder(LayoutInflater.from(mContext));
                viewHolder = (WatermarkItemViewHolder) convertView.getTag();
                mFirstItemView = convertView;
            } else {
                convertView = mFirstItemView;
                viewHolder = (WatermarkItemViewHolder) convertView.getTag();
            }
        } else {
            // A recycled view that is the kept row-0 view is not reused here, since rebinding it
            // would put another entry into the view that getFirstViewHolder returns.
            if (convertView == null || convertView == mFirstItemView) {
                convertView = getViewWithHolder(LayoutInflater.from(mContext));
            }
            viewHolder = (WatermarkItemViewHolder) convertView.getTag();
        }

        // Only built-in entries get an image here. Other entries show none, not the image a
        // reused view still holds from another entry.
        if (watermarkModel.isBuildIn()) {
            viewHolder.watermarkImageView.setImageResource(watermarkModel.getThumbnailResourceId());
        } else {
            viewHolder.watermarkImageView.setImageDrawable(null);
        }

        // The selected row's holder is remembered each time that row is bound. When the selection
        // moves, the old holder stays in mLastViewHolder until the new position is bound or
        // setLastViewHolder replaces it.
        if (position == mSelectedPosition) {
            viewHolder.watermarkSelectorImageView.setSelected(true);
            mLastViewHolder = viewHolder;
        } else {
            viewHolder.watermarkSelectorImageView.setSelected(false);
        }

        // The listener is replaced on every bind, so the captured position matches the entry the
        // view now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, v, position, -1);
                }
            }
        });


        return convertView;
    }


    /**
     * 设置当前选中水印
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows show the new selection the next time getView binds them.
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private static View getViewWithHolder(LayoutInflater inflater) {
        View theView = inflater.inflate(R.layout.image_edit_footer_watermark_item, null);
        WatermarkItemViewHolder viewHolder = new WatermarkItemViewHolder();
        viewHolder.watermarkImageView = (ImageView) theView.findViewById(R.id.watermark_imageview);
        viewHolder.watermarkSelectorImageView = (ImageView) theView.findViewById(R.id.watermark_selector_imageview);
        theView.setTag(viewHolder);
        return theView;
    }

    public WatermarkItemViewHolder getLastViewHolder() {
        return mLastViewHolder;
    }

    public void setLastViewHolder(WatermarkItemViewHolder lastViewHolder) {
        this.mLastViewHolder = lastViewHolder;
    }

    /**
     * 返回第一个item的ViewHolder，未创建时返回null
     */
    public WatermarkItemViewHolder getFirstViewHolder() {
        // Null until position 0 has been bound once.
        if (mFirstItemView != null) {
            return (WatermarkItemViewHolder) mFirstItemView.getTag();
        } else {
            return null;
        }
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
