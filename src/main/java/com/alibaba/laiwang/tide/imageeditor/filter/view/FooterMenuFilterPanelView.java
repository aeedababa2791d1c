/*
 * Shows the filter list in a horizontal scroll strip and tracks which item is highlighted. A tap
 * highlights the tapped item and clears the previous one. Tapping the item that is already
 * selected instead clears it and returns to position 0. In both cases the adapter records the new
 * position and the FilterClick set through setFilterClick receives it, so that callback must be
 * set before the first tap.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.common.view.LaiwangHorizontalScrollView;
import com.alibaba.laiwang.tide.imageeditor.filter.FilterMgr;
import com.alibaba.laiwang.tide.imageeditor.filter.adapter.FilterAdapter;
import com.alibaba.laiwang.tide.imageeditor.filter.adapter.FilterAdapter.ViewHolder;

public class FooterMenuFilterPanelView extends LinearLayout {

	
	private Context mContext;
	private LaiwangHorizontalScrollView mListView;
	private FilterAdapter mFilterAdapter;
	private LayoutInflater mInflater;
	private FilterClick mFilterClick;
	
	/**
	 * 滤镜点击回调接口，用于更新主界面
	 */
	public interface FilterClick {
		/**
		 * 是否显示旋转按钮
		 * @param isDisplay
		 */
		public void displayRotateButton(boolean isDisplay);
		/**
		 * 滤镜点击事件
		 * @param position
		 */
		public void onItemClick(int position);
	}
    
	/**
	 * A highlighted item shows icon2 on background C15, and a normal item shows icon on C5_2. The
	 * adapter's last view holder marks which item is currently highlighted.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			if(mFilterAdapter.getSelectedPosition() == position){
				
				// Tapping the selected item again deselects it. Position 0, the first item,
				// becomes the selection and is the value the callback receives.
				position = 0 ;
				
				ViewHolder currentViewHolder = (ViewHolder) view.getTag();
				if(currentViewHolder != null){
					currentViewHolder.icon.setVisibility(View.VISIBLE);
					currentViewHolder.icon2.setVisibility(View.INVISIBLE);
					currentViewHolder.text.setBackgroundColor(mContext.getResources()
							.getColor(R.color.C5_2));
				}
				
				ViewHolder noneViewHolder = mFilterAdapter.getFirstViewHolder();
				if(noneViewHolder != null){
					noneViewHolder.icon.setVisibility(View.INVISIBLE);
					noneViewHolder.icon2.setVisibility(View.VISIBLE);
					noneViewHolder.text.setBackgroundColor(mContext.getResources()
							.getColor(R.color.C15));
				}
				
				// The first item's holder becomes the highlighted one, so the next tap elsewhere
				// clears it.
				mFilterAdapter.setLastViewHolder(noneViewHolder);
				
				
			}else{
				
				ViewHolder currentViewHolder = (ViewHolder) view.getTag();
				if(currentViewHolder != null){
					currentViewHolder.icon.setVisibility(View.INVISIBLE);
					currentViewHolder.icon2.setVisibility(View.VISIBLE);
					currentViewHolder.text.setBackgroundColor(mContext.getResources()
							.getColor(R.color.C15));
				}
				
				// When no holder has been recorded yet, only the tapped item is restyled.
				ViewHolder lastViewHolder = mFilterAdapter.getLastViewHolder();
				if(lastViewHolder != null){
					lastViewHolder.icon.setVisibility(View.VISIBLE);
					lastViewHolder.icon2.setVisibility(View.INVISIBLE);
					lastViewHolder.text.setBackgroundColor(mContext.getResources()
							.getColor(R.color.C5_2));
				}
				
				mFilterAdapter.setLastViewHolder(currentViewHolder);
				
			}
			// Stored after the restyling so the next tap is compared against this position.
			mFilterAdapter.setSelectedPosition(position);
			mFilterClick.onItemClick(position);		
		}
	}; 
	
	public FooterMenuFilterPanelView(Context context){
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		View container = mInflater.inflate(R.layout.image_edit_footer_panel, null);
		mListView = (LaiwangHorizontalScrollView)container.findViewById(R.id.scroll_view);
		
		mFilterAdapter = new FilterAdapter(context, FilterMgr.getInstance(context).getImageFilterList());
		// Both constructors build the same strip and start with position 0 selected.
		mFilterAdapter.setSelectedPosition(0);
		mListView.setAdapter(mFilterAdapter);
		mFilterAdapter.setOnItemClickListener(mOnItemClickListener);
	    addView(container);
	}
	
	public FooterMenuFilterPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		View container = mInflater.inflate(R.layout.image_edit_footer_panel, null);
		mListView = (LaiwangHorizontalScrollView)container.findViewById(R.id.scroll_view);
		
		mFilterAdapter = new FilterAdapter(context, FilterMgr.getInstance(context).getImageFilterList());
		mFilterAdapter.setSelectedPosition(0);
		mListView.setAdapter(mFilterAdapter);
		mFilterAdapter.setOnItemClickListener(mOnItemClickListener);
	    addView(container);
	}
	
	/**
	 * 设置点击回调
	 * @param filterClick
	 */
	public void setFilterClick(FilterClick filterClick) {
		this.mFilterClick = filterClick;
	}
}
