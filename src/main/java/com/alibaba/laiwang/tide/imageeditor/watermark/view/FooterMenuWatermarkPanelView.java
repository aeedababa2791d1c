/*
 * Shows a horizontal strip of watermarks taken from the WatermarkMgr singleton and turns taps into
 * selection changes reported through the WatermarkItemClick callback. The constructor inflates the
 * layout, attaches a WatermarkAdapter to the scroll view and loads the list. setWatermarkItemClick
 * must be called before any tap, because the click listener uses the callback without a null
 * check. Selection state is shared with the adapter: its selected position and last view holder
 * record which row is drawn as selected, and each tap updates both.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.view;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.common.view.LaiwangHorizontalScrollView;
import com.alibaba.laiwang.tide.imageeditor.watermark.adapter.WatermarkAdapter;
import com.alibaba.laiwang.tide.imageeditor.watermark.mgr.WatermarkMgr;
import com.alibaba.laiwang.tide.imageeditor.watermark.model.WatermarkModel;
import com.alibaba.laiwang.tide.imageeditor.watermark.viewholder.WatermarkItemViewHolder;

import java.util.List;

/**
 * 水印选择界面
 */
public class FooterMenuWatermarkPanelView extends LinearLayout {

    private Activity mActivity;

    /**
     * 点击事件回调
     */
    public interface WatermarkItemClick {
        /**
         * Reports the picked watermark's mid together with its position in the list.
         */
        void onItemClick(String wid, int position);
        void disableWatermarkFunction(boolean disabled);
        void hideHintLayout();
        void setEditTextEnabled(boolean enabled);
        void reset();
    }

    private WatermarkItemClick mWatermarkItemClick;

    private LaiwangHorizontalScrollView mListView;
    private LayoutInflater mInflater;
    private WatermarkAdapter mWatermarkAdapter;
    /**
     * The same list the adapter shows, so click positions index straight into it.
     */
    private List<WatermarkModel> mWatermarkModelList;

    public FooterMenuWatermarkPanelView(Activity activity) {
        super(activity);
        mActivity = activity;
        mInflater = mActivity.getLayoutInflater();
        mWatermarkAdapter = new WatermarkAdapter(activity);
        View view = mInflater.inflate(R.layout.image_edit_footer_watermark_panel, null);
        mListView = (LaiwangHorizontalScrollView) view.findViewById(R.id.watermark_container);
        mListView.setAdapter(mWatermarkAdapter);
        addView(mListView);

        // The list is handed to the adapter only after the adapter has been set on the scroll
        // view.
        mWatermarkModelList = WatermarkMgr.getInstance(mActivity).getWatermarkModelList();
        mWatermarkAdapter.setList(mWatermarkModelList);
        mWatermarkAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * 注册图片点击响应
     * @param watermarkItemClick 点击事件
     */
    public void setWatermarkItemClick(WatermarkItemClick watermarkItemClick) {
        this.mWatermarkItemClick = watermarkItemClick;
        // The "watermark_hint" preference defaults to false, which marks a first visit; this class
        // never writes it. On a first visit with more than two watermarks, index 2 is preselected
        // and reported as if it had been tapped; with two or fewer, nothing is preselected.
        if (!PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("watermark_hint", false)) { //首次进入界面
            if (mWatermarkModelList != null && mWatermarkModelList.size() > 2) {
                mWatermarkAdapter.setSelectedPosition(2);
                mWatermarkItemClick.onItemClick(mWatermarkModelList.get(2).getMid(), 2);
                // Redraws the rows so the new selected position shows.
                mWatermarkAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * ListView item点击监听，关联选中的水印
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WatermarkItemViewHolder previousSelectedViewHolder = mWatermarkAdapter.getLastViewHolder();
            int previousSelectedPosition = mWatermarkAdapter.getSelectedPosition();
            // Takes the reset branch when the tapped row is already selected, or when row 0 is
            // tapped while another row is selected. Examples: with 3 selected, tapping 3 or
            // tapping 0 resets; with 0 selected, tapping 0 also resets through the first test.
            if (previousSelectedPosition == position || (position == 0 && previousSelectedPosition != position)) {

                mWatermarkAdapter.setSelectedPosition(0);

                if (previousSelectedViewHolder != null) {
                    previousSelectedViewHolder.watermarkSelectorImageView.setSelected(false);
                }

                // Marks the first row's holder rather than the tapped view, because a toggle-off
                // can come from any position.
                WatermarkItemViewHolder viewHolder = mWatermarkAdapter.getFirstViewHolder();
                if (viewHolder != null) {
                    viewHolder.watermarkSelectorImageView.setSelected(true);
                }

                mWatermarkItemClick.reset();
                // Recorded so the next tap can clear this row's selected state.
                mWatermarkAdapter.setLastViewHolder(viewHolder);

            } else {
                mWatermarkAdapter.setSelectedPosition(position);

                // The holder is read from the tapped row's tag.
                WatermarkItemViewHolder viewHolder = (WatermarkItemViewHolder) view.getTag();
                if (viewHolder != null) {
                    viewHolder.watermarkSelectorImageView.setSelected(true);
                }

                if (previousSelectedViewHolder != null) {
                    previousSelectedViewHolder.watermarkSelectorImageView.setSelected(false);
                }

                // A position past the end of the list gets no onItemClick, although the selection
                // has already moved.
                if (position < mWatermarkModelList.size()) {
                    WatermarkModel watermarkModel = mWatermarkModelList.get(position);
                    mWatermarkItemClick.onItemClick(watermarkModel.getMid(), position);
                }

                mWatermarkAdapter.setLastViewHolder(viewHolder);
            }

            // Runs in both branches, so any tap hides the hint.
            mWatermarkItemClick.hideHintLayout();

        }
    };

}
